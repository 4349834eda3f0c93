package com.zenroza.zenroza.constants

/**
 * MIME types the document picker offers for upload: Word, PDF, Excel, PowerPoint and text files,
 * the kinds enums.FileType has icons for.
 */
object FileTypeConstants {
    val allFileTypes = arrayOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/pdf",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "text/plain"
    )
}
