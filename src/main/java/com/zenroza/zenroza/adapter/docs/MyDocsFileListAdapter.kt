/*
 * Binds FileInfoItem rows of item_download_docs_file, showing an icon by type, the name, the
 * formatted size, and a download indicator. The list given to the constructor may be null and
 * becomes the base adapter's initial data. The row works like DocsFileListAdapter's, but the
 * indicator view is iv_download_success and the progress bar stays hidden at zero progress.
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

class MyDocsFileListAdapter(data: MutableList<FileInfoItem>?): BaseQuickAdapter<FileInfoItem, BaseViewHolder>(R.layout.item_download_docs_file, data) {
  override fun convert(holder: BaseViewHolder, item: FileInfoItem) {
    val ivFileType = holder.getView<ImageView>(R.id.iv_file_type)
    val tvDocsFileName = holder.getView<TextView>(R.id.tv_docs_file_name)
    val tvSize = holder.getView<TextView>(R.id.tv_size)
    val progress = holder.getView<BGAProgressBar>(R.id.progress)
    val ivUploadSuccess = holder.getView<ImageView>(R.id.iv_download_success)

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
      // Clearing the drawable keeps a reused row from showing a previous file's icon.
      ivFileType.setImageDrawable(null)
    }

    tvDocsFileName.text = item.name
    tvSize.text = DataCleanManager.getFormatSize(item.size.toLong())

    if (item.success) {
      progress.visibility = View.GONE
      ivUploadSuccess.visibility = View.VISIBLE
    } else {
      // A progress of 0 hides the bar, so an item that has not started shows neither indicator.
      // For example, progress 0 with success false leaves both views GONE.
      progress.visibility = if (item.progress == 0) View.GONE else View.VISIBLE
      ivUploadSuccess.visibility = View.GONE
      progress.progress = item.progress
    }
  }

}
