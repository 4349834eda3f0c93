/*
 * Binds each course-rating row: thumbnail, title, teacher, a star rating with a matching text
 * level, a comment box capped at 200 characters, and a grid of up to 3 images. When the item's
 * commentInfo has entries, the row shows that stored comment and grade with every input locked.
 * Otherwise the user's rating and text are written back into the CourseRatingBean, so they survive
 * the row being recycled and rebound. Picking images is handed to PictureSelectUtil, and the
 * result goes only to the listener together with the row position. The comment box's tag holds its
 * current TextWatcher, so a rebind can remove the old watcher before adding a new one.
 */
package com.zenroza.zenroza.adapter.course

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.emoji2.widget.EmojiEditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.GridImageAdapter
import com.zenroza.zenroza.bean.course.CourseRatingBean
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.PictureSelectUtil
import com.zenroza.zenroza.widget.CornerImageView
import per.wsj.library.AndRatingBar
import kotlin.math.min

class SeriesCourseRatingAdapter(data: MutableList<CourseRatingBean>) :
    BaseQuickAdapter<CourseRatingBean, BaseViewHolder>(R.layout.item_series_course_rating, data) {

    /**
     * Receives the images picked for a row; position is the holder's bindingAdapterPosition when
     * the picker returns, which is RecyclerView.NO_POSITION (-1) if the row is no longer bound.
     */
    fun interface OnItemClickListener {
        fun onImageChooseCallback(position: Int, localMediaList: MutableList<LocalMedia>)
    }

    /**
     * While unset, picked images are dropped because the call below is null-safe.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Shared by every row's comment box: on touch-down, parent views stop intercepting the
     * gesture, so a drag scrolls the box's own text instead of the list.
     */
    private val onTouchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {//手指触摸到view时
            //父控件禁止拦截触摸事件
            v.parent.requestDisallowInterceptTouchEvent(true)
        } else if (MotionEvent.ACTION_UP == event.action) {//手指离开view时
            //父控件取消禁止拦截触摸事件
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event to the EditText itself, so focus, cursor placement and
        // text scrolling still work.
        return@OnTouchListener false
    }

    /**
     * Runs on every bind, including recycled holders, so each listener, enabled state and text is
     * reset here from the item.
     */
    override fun convert(holder: BaseViewHolder, item: CourseRatingBean) {
        val civThumb = holder.getView<CornerImageView>(R.id.civ_thumb)
        val courseTitle = holder.getView<TextView>(R.id.tv_course_title)
        val teacher = holder.getView<TextView>(R.id.tv_course_teacher)
        val rating = holder.getView<AndRatingBar>(R.id.rating)
        val level = holder.getView<TextView>(R.id.tv_level)
        val rvAddImage = holder.getView<RecyclerView>(R.id.rv_add_image)
        val commentNum = holder.getView<TextView>(R.id.tv_comment_num)
        val eetComment = holder.getView<EmojiEditText>(R.id.eet_comment)

        // Copies the chosen rating into the bean so it survives rebinding, and refreshes the text
        // level.
        rating.setOnRatingChangeListener { _, ratingCount, _ ->
            item.rating = ratingCount
            updateLevel(level, item.rating)
        }

        // Captured by the TextWatcher below, they hold the text before and after each edit so
        // growth can be told apart from deletion.
        var afterExplain = ""
        var beforeExplain = ""

        GlideUtils.loadImage(context, item.thumbImage, civThumb)

        // The lambda runs when the add-image cell is tapped; context must be a FragmentActivity or
        // the cast throws. The current selection and a limit of 3 are passed to the picker.
        val mAdapter = GridImageAdapter(context) {
            //去相册
            PictureSelectUtil.selectPhoto(
                context as FragmentActivity,
                item.localMediaList,
                3,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        listener?.onImageChooseCallback(holder.bindingAdapterPosition, result)
                    }

                    override fun onCancel() {
                    }
                }
            )
        }

        // Matches the limit of 3 passed to the picker.
        mAdapter.setSelectMax(3)

        // A recycled view still carries the previous row's watcher; without removing it, the
        // setText calls below would write this row's text into the other row's bean.
        if (eetComment.tag is TextWatcher) {
            eetComment.removeTextChangedListener(eetComment.tag as TextWatcher)
            eetComment.clearFocus()
        }

        // A stored comment exists: show its grade, lock every input, and record the locked mode in
        // hasCommented.
        if (item.commentInfo != null && item.commentInfo.size != 0) {
            rating.rating = item.commentInfo[0].grade.toFloat()
            item.rating = item.commentInfo[0].grade.toFloat()
            eetComment.isEnabled = false
            rating.isEnabled = false
            rvAddImage.isEnabled = false
            mAdapter.setEnabled(false)
            item.hasCommented = true
        } else {
            // No stored comment: restore whatever the user chose before the row was recycled.
            rating.rating = item.rating
            eetComment.isEnabled = true
            rating.isEnabled = true
            rvAddImage.isEnabled = true
            mAdapter.setEnabled(true)
            item.hasCommented = false
        }

        //文本输入监听
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeExplain = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                item.content = s.toString()
            }

            // Example: pasting takes 190 characters to 230, so the text grew and num exceeds 200.
            // endPosition becomes min(200, 230) = 200, the text is cut to its first 200
            // characters, and the cursor moves to the end. That setText re-enters this watcher
            // with 230 before and 200 after, so no second trim happens. Deletions never trim.
            override fun afterTextChanged(s: Editable?) {
                afterExplain = s.toString()
                val num = eetComment.text.toString().length
                var endPosition = 200
                endPosition = min(endPosition, num)
                if (beforeExplain.length < afterExplain.length && num > 200) {
                    eetComment.setText(afterExplain.substring(0, endPosition))
                    eetComment.setSelection(endPosition)
                }
                // The counter shows min(length, 200) out of 200.
                commentNum.text = String.format(context.getString(R.string.str_remark_limit), endPosition, 200)
                item.content = eetComment.text.toString()
            }
        }

        // Added before the setText calls below, so the initial text also runs through it, which
        // sets item.content and the counter.
        eetComment.addTextChangedListener(textWatcher)
        eetComment.tag = textWatcher

        eetComment.setOnTouchListener(onTouchListener)

        // Uses the rating just assigned from either the stored comment or the bean.
        updateLevel(level, rating.rating)

        courseTitle.text = item.title
        teacher.text = item.userName
        rvAddImage.layoutManager = GridLayoutManager(context, 3)

        // For a stored comment, the watcher also copies that comment's text into item.content.
        if (item.commentInfo != null && item.commentInfo.size > 0) {
            eetComment.setText(item.commentInfo[0].content)
        } else {
            eetComment.setText(item.content)
            eetComment.setSelection(item.content.length)
        }

        // Stored images are strings; each is wrapped in a LocalMedia with only its path set, and
        // this replaces item.localMediaList on every such bind.
        if (item.commentInfo != null && item.commentInfo.size != 0) {
            if (item.commentInfo[0].images != null && item.commentInfo[0].images.size > 0) {
                item.localMediaList = mutableListOf()
                item.commentInfo[0].images.forEach {
                    val localMedia = LocalMedia()
                    localMedia.path = it
                    item.localMediaList.add(localMedia)
                }
            }

            if (item.localMediaList != null) {
                mAdapter.setList(item.localMediaList)
            }
        } else {
            if (item.localMediaList != null) {
                mAdapter.setList(item.localMediaList)
            }
        }

        rvAddImage.adapter = mAdapter
    }

    /**
     * Maps a rating to one of five labels by upper bound, for example 0 or 1 gives the first
     * label, 3.5 the fourth and anything above 4 the last.
     */
    private fun updateLevel(tvLevel: TextView, rating: Float) {
        when {
            rating <= 1 -> tvLevel.text = "非常差"
            rating <= 2 -> tvLevel.text = "差"
            rating <= 3 -> tvLevel.text = "一般"
            rating <= 4 -> tvLevel.text = "好"
            else -> tvLevel.text = "非常好"
        }
    }
}
