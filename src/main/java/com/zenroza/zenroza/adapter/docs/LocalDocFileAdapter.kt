/*
 * Binds each DataFile to an item_local_doc_file row with an icon chosen from its extension, its
 * name and its formatted size. BaseQuickAdapter calls convert once per shown row, and the adapter
 * keeps no state of its own.
 */
package com.zenroza.zenroza.adapter.docs

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.commoncore.utils.DataCleanManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.data.DataFile
import com.zenroza.zenroza.enums.FileType
import com.zenroza.zenroza.utils.file.FileTypeUtil

class LocalDocFileAdapter: BaseQuickAdapter<DataFile, BaseViewHolder>(R.layout.item_local_doc_file) {
  override fun convert(holder: BaseViewHolder, item: DataFile) {
    val ivFileType = holder.getView<ImageView>(R.id.iv_file_type)
    val tvDocsFileName = holder.getView<TextView>(R.id.tv_docs_file_name)
    val tvSize = holder.getView<TextView>(R.id.tv_size)

    // Icons exist only for DOC, PDF, XLS, TXT and PPT. Any other extension clears the icon here.
    if (FileTypeUtil.getFileType(item.ext) == FileType.DOC) {
      ivFileType.setImageResource(R.mipmap.icon_docs_doc)
    }
    else if (FileTypeUtil.getFileType(item.ext) == FileType.PDF) {
      ivFileType.setImageResource(R.mipmap.icon_docs_pdf)
    }
    else if (FileTypeUtil.getFileType(item.ext) == FileType.XLS) {
      ivFileType.setImageResource(R.mipmap.icon_docs_xls)
    }
    else if (FileTypeUtil.getFileType(item.ext) == FileType.TXT) {
      ivFileType.setImageResource(R.mipmap.icon_docs_txt)
    }
    else if (FileTypeUtil.getFileType(item.ext) == FileType.PPT) {
      ivFileType.setImageResource(R.mipmap.icon_docs_ppt)
    }
    else {
      ivFileType.setImageDrawable(null)
    }

    tvDocsFileName.text = item.name
    // Unlike the two FileInfoItem adapters, the size is passed to getFormatSize without a toLong
    // conversion.
    tvSize.text = DataCleanManager.getFormatSize(item.size)
  }

}
