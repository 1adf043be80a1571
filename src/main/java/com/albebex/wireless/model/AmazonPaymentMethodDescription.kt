package com.albebex.wireless.model

/** The Amazon payment method's description is the one the server sends as [AmazonPaymentMethodDescriptionJson]. */
typealias AmazonPaymentMethodDescription = AmazonPaymentMethodDescriptionJson
