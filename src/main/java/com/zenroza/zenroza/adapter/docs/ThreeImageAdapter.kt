/*
 * Shows at most three image thumbnails from a list of URL strings loaded through GlideUtils. When
 * the list is longer, the third cell gets a count overlay.
 */
package com.zenroza.zenroza.adapter.docs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.databinding.ItemThreeImageBinding
import com.zenroza.zenroza.utils.GlideUtils

class ThreeImageAdapter: RecyclerView.Adapter<ThreeImageAdapter.ViewHolder>() {

  private var data: List<String> = emptyList()

  public fun setList(data: List<String>?) {
    // A null list becomes empty. notifyDataSetChanged rebinds every cell because no diff is
    // computed.
    this.data = data ?: emptyList()
    notifyDataSetChanged()
  }

  class ViewHolder(val binding: ItemThreeImageBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemThreeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return if (data.size > 3) 3 else data.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (position == 2 && data.size > 3) {
      holder.binding.llMore.visibility = View.VISIBLE
      // The overlay shows the full list size, not the number of hidden images. For example, five
      // images display "5" over the third thumbnail.
      holder.binding.tvMore.text = data.size.toString()
    }
    else {
      holder.binding.llMore.visibility = View.GONE
    }

    GlideUtils.loadImage(holder.itemView.context, data[position], holder.binding.rtvImage)
  }
}
