package com.prirara.furo.uploader.oss.bean

/** Where one file is to be stored: the storage endpoint, bucket, object key and its public url. */
class OssParams {
    var endpoint: String? = null
    var bucket: String? = null
    var key: String? = null
    var url: String? = null
    var callbackUrl: String? = null
}
