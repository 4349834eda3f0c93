/*
 * Tells DiffUtil how to compare two versions of an AllCollect list. areItemsTheSame matches rows
 * by itemType and id, and for matched rows areContentsTheSame decides whether the row must be
 * rebound. The content check runs in three stages: applyInfo, then the fileInfo list through
 * isSame, then a flat comparison of the displayed fields and the edit and selection flags. It
 * returns false at the first difference it finds.
 */
package com.zenroza.zenroza.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.zenroza.zenroza.bean.dynamic.FileInfoItem;
import com.zenroza.zenroza.entity.AllCollect;

import java.util.List;
import java.util.Objects;

public class AllCollectDiffCallback extends DiffUtil.ItemCallback<AllCollect> {//子项目内容对比
    @Override
    public boolean areItemsTheSame(@NonNull AllCollect oldItem, @NonNull AllCollect newItem) {//两个对象是否为同一项
        // Both keys must match, so rows with the same id but a different itemType count as
        // different items, not as one changed item.
        return Objects.equals(oldItem.itemType,newItem.itemType)
                && Objects.equals(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(@NonNull AllCollect oldItem, @NonNull AllCollect newItem) {//项目显示的内容是否发生了变化
        List<Object> oldApplyInfo =oldItem.applyInfo,newApplyInfo=newItem.applyInfo;
        // applyInfo counts as unchanged when both are null, or both are non-null with equal
        // elements 0 and 1. Either list with fewer than two entries counts as changed. Entries
        // after index 1 are ignored.
        boolean flag=(oldApplyInfo==null&&newApplyInfo==null)||(
                oldApplyInfo!=null&&newApplyInfo!=null&&
                        oldApplyInfo.size()>=2&&newApplyInfo.size()>=2&&
                        Objects.equals(oldApplyInfo.get(0),newApplyInfo.get(0))&&
                        Objects.equals(oldApplyInfo.get(1),newApplyInfo.get(1)));
        if (!flag){
            return false;
        }
        List<FileInfoItem> oldFileInfo = oldItem.fileInfo, newFileInfo = newItem.fileInfo;
        // Two null lists pass straight on to the field comparison.
        if (oldFileInfo != null || newFileInfo != null) {
            if (oldFileInfo == null || newFileInfo == null) {
                //其中一个为空，一个不为空
                return false;
            } else {
                //两个都不为空，那么就进行更深入一层的对比
                if (oldFileInfo.size() != newFileInfo.size()) {
                    return false;
                }
                // Files are compared by position, so a reorder counts as a change: old [A, B]
                // against new [B, A] fails at index 0.
                for (int i = 0; i < oldFileInfo.size(); i++) {
                    if (!isSame(oldFileInfo.get(i), newFileInfo.get(i))) {
                        return false;
                    }
                }
            }
        }
        // The negated OR is true only when every listed field is equal. isEnableEdit and isSelect
        // are included so that toggling edit mode or selection rebinds the row.
        return !(!Objects.equals(oldItem.title, newItem.title) || !Objects.equals(oldItem.cateName, newItem.cateName) || !Objects.equals(oldItem.cateId,newItem.cateId)
                || !Objects.equals(oldItem.applySize, newItem.applySize) || !Objects.equals(oldItem.collectNum, newItem.collectNum) || !Objects.equals(oldItem.commentNum, newItem.commentNum)
                || !Objects.equals(oldItem.collectionNum, newItem.collectionNum) || !Objects.equals(oldItem.shareNum, newItem.shareNum) || !Objects.equals(oldItem.replyNum, newItem.replyNum) || !Objects.equals(oldItem.likeNum, newItem.likeNum) || !Objects.equals(oldItem.alikeNum, newItem.alikeNum) || !Objects.equals(oldItem.answerId, newItem.answerId)
                || !Objects.equals(oldItem.image, newItem.image) || !Objects.equals(oldItem.price, newItem.price) || !Objects.equals(oldItem.remark, newItem.remark) || !Objects.equals(oldItem.signTime, newItem.signTime) || !Objects.equals(oldItem.totalSection, newItem.totalSection) || !Objects.equals(oldItem.totalTime, newItem.totalTime)
                 || !Objects.equals(oldItem.attentionStatus, newItem.attentionStatus) || !Objects.equals(oldItem.courseApplyInfo, newItem.courseApplyInfo)
                || oldItem.isEnableEdit!=newItem.isEnableEdit || oldItem.isSelect!=newItem.isSelect);
    }

    /**
     * Two file entries match only when id, size, name, success and type are all equal.
     */
    private boolean isSame(FileInfoItem oldItem, FileInfoItem newItem) {//文件子项对比
        return Objects.equals(oldItem.id, newItem.id)&&Objects.equals(oldItem.size,newItem.size)
                &&Objects.equals(oldItem.name, newItem.name)&&Objects.equals(oldItem.success, newItem.success)&&Objects.equals(oldItem.type, newItem.type);
    }
}
