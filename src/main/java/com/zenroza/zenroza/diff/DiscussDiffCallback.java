/*
 * Compares comment entries for DiffUtil: rows match by id, and a matched row is redrawn when any
 * displayed field differs. The image list is compared through CompareUtil.isSameContent and the
 * nested reply through isSame.
 */
package com.zenroza.zenroza.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.zenroza.zenroza.bean.course.Discuss;
import com.zenroza.zenroza.utils.CompareUtil;

import java.util.Objects;

public class DiscussDiffCallback extends DiffUtil.ItemCallback<Discuss> {//子项目内容对比
    @Override
    public boolean areItemsTheSame(@NonNull Discuss oldItem, @NonNull Discuss newItem) {//两个对象是否为同一项
        return Objects.equals(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Discuss oldItem, @NonNull Discuss newItem) {//项目显示的内容是否发生了变化
        // All checks are joined with &&, so the first differing field ends the comparison; a
        // change in likeNum alone returns false and rebinds the row.
        return Objects.equals(oldItem.alikeStatus, newItem.alikeStatus) && Objects.equals(oldItem.commentNum, newItem.commentNum)
                && Objects.equals(oldItem.likeNum, newItem.likeNum) && Objects.equals(oldItem.createTime, newItem.createTime)
                && Objects.equals(oldItem.headImg, newItem.headImg) && CompareUtil.isSameContent(oldItem.images,newItem.images)
                && Objects.equals(oldItem.userId,newItem.userId) && Objects.equals(oldItem.userName,newItem.userName)
                && Objects.equals(oldItem.identity,newItem.identity)&&isSame(oldItem.twoDiscuss,newItem.twoDiscuss)
                && Objects.equals(oldItem.content,newItem.content);
    }

    /**
     * Two null replies count as equal and one null reply counts as a change; when both exist, they
     * match only if id, content, identity, userId, headImg and userName all match.
     */
    private boolean isSame(Discuss.TwoDiscuss oldItem, Discuss.TwoDiscuss newItem) {//二级评论对比
        if (oldItem==null&&newItem==null){
            return true;
        }else if (oldItem!=null&&newItem!=null){
            return !(!Objects.equals(oldItem.id, newItem.id) || !Objects.equals(oldItem.content,newItem.content)
                    || !Objects.equals(oldItem.identity, newItem.identity) || !Objects.equals(oldItem.userId, newItem.userId) || !Objects.equals(oldItem.headImg, newItem.headImg)
                    || !Objects.equals(oldItem.userName, newItem.userName));
        }else {
            return false;
        }
    }
}
