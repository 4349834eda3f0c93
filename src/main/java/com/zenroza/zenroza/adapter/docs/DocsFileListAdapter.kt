/*
 * Binds each FileInfoItem to an item_upload_docs row, showing its name, its formatted size, an
 * icon chosen from its type, and either a progress bar or a success mark. BaseQuickAdapter calls
 * convert for every row it shows. Row views are reused, so each call sets every view it touches
 * rather than relying on what was there before.
 */
package com.zenroza.zenroza.adapter.docs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.commoncore.utils.DataCleanManager
import com.zenroza.commoncore.widget.badgeview.BGAProgressBar
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.dynamic.FileInfoItem
import com.zenroza.zenroza.enums.FileType
import com.zenroza.zenroza.utils.file.FileTypeUtil

class DocsFileListAdapter : BaseQuickAdapter<FileInfoItem, BaseViewHolder>(R.layout.item_upload_docs) {
  override fun convert(holder: BaseViewHolder, item: FileInfoItem) {
    val tvDocName = holder.getView<TextView>(R.id.tv_doc_name)
    val tvSize = holder.getView<TextView>(R.id.tv_size)
    val ivFileType = holder.getView<ImageView>(R.id.iv_file_type)
    val progress = holder.getView<BGAProgressBar>(R.id.progress)
    val ivUploadSuccess = holder.getView<ImageView>(R.id.iv_upload_success)

    tvDocName.text = item.name
    // The size is widened with toLong before formatting, as MyDocsFileListAdapter also does for
    // the same FileInfoItem field.
    tvSize.text = DataCleanManager.getFormatSize(item.size.toLong())

    if (FileTypeUtil.getFileType(item.type) == FileType.DOC) {
      ivFileType.setImageResource(R.mipmap.icon_docs_doc)
    }
    else if (FileTypeUtil.getFileType(item.type) == FileType.PDF) {
      ivFileType.setImageResource(R.mipmap.icon_docs_pdf)
    }
    else if (FileTypeUtil.getFileType(item.type) == FileType.XLS) {
      ivFileType.setImageResource(R.mipmap.icon_docs_xls)
    }
    else if (FileTypeUtil.getFileType(item.type) == FileType.TXT) {
      ivFileType.setImageResource(R.mipmap.icon_docs_txt)
    }
    else if (FileTypeUtil.getFileType(item.type) == FileType.PPT) {
      ivFileType.setImageResource(R.mipmap.icon_docs_ppt)
    }
    else {
      // Unknown types clear the icon so a reused row never keeps the icon of the file it showed
      // earlier.
      ivFileType.setImageDrawable(null)
    }

    // Exactly one indicator is visible at a time. A finished upload shows the success mark;
    // otherwise the bar shows item.progress, even when that value is 0.
    if (item.success) {
      progress.visibility = View.GONE
      ivUploadSuccess.visibility = View.VISIBLE
    } else {
      progress.visibility = View.VISIBLE
      ivUploadSuccess.visibility = View.GONE
      progress.progress = item.progress
    }
  }

}
