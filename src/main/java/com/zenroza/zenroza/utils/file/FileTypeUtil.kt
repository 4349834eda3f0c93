/*
 * Maps a file extension to a FileType, ignoring case and grouping the old and new Office formats
 * together.
 */
package com.zenroza.zenroza.utils.file

import com.zenroza.zenroza.enums.FileType

object FileTypeUtil {
    /**
     * Extensions must come without a dot: ".pdf" or "a.pdf" falls to UN_KNOW, as does any unlisted
     * type, while "DOCX" gives DOC.
     */
    @JvmStatic
    fun getFileType(type: String): FileType = when {
        "doc".equals(type, ignoreCase = true) || "docx".equals(type, ignoreCase = true) -> {
            FileType.DOC
        }
        "pdf".equals(type, ignoreCase = true) -> {
            FileType.PDF
        }
        "xls".equals(type, ignoreCase = true) || "xlsx".equals(type, ignoreCase = true) -> {
            FileType.XLS
        }
        "txt".equals(type, ignoreCase = true) -> {
            FileType.TXT
        }
        "ppt".equals(type, ignoreCase = true) || "pptx".equals(type, ignoreCase = true) -> {
            FileType.PPT
        }
        else -> {
            FileType.UN_KNOW
        }
    }
}
