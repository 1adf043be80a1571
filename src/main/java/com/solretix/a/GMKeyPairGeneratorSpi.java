/*
 * Subclass of BouncyCastle's ECIES cipher with SHA-384 and DESede-CBC, adding nothing.
 */
package com.solretix.a;

import org.bouncycastle.jcajce.provider.asymmetric.ec.IESCipher;

public class GMKeyPairGeneratorSpi extends IESCipher.ECIESwithSHA384andDESedeCBC {}
