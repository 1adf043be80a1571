package com.solretix.a;

public class GMKeyPairGeneratorSpi extends IESCipher.ECIESwithSHA384andDESedeCBC {}
