package com.zenroza.zenroza.contract.dynamic

import com.zenroza.base.contract.BasicsMVPContract
import com.zenroza.zenroza.bean.dynamic.FileInfoItem
import com.zenroza.zenroza.bean.square.DynamicInfo
import com.zenroza.zenroza.bean.test.TestSubCate
import java.io.File

interface PublishDynamicContract {

    /**
     * Each file callback returns the FileInfoItem that was sent, so the view can update that
     * entry.
     */
    interface View : BasicsMVPContract.View {

        /**
         * addDataSuccess
         */
        fun addDataSuccess()

        /**
         * updateFileSuccess
         * @param dynamicInfo DynamicInfo
         */
        fun updateFileSuccess(dynamicInfo: DynamicInfo)

        /**
         * delFileSuccess
         */
        fun delFileSuccess(fileInfoItem: FileInfoItem?)

        /**
         * renameFileSuccess
         * @param fileInfoItem FileInfoItem
         */
        fun renameFileSuccess(fileInfoItem: FileInfoItem, newName: String)

        /**
         * uploadFileSuccess
         * @param fileInfoItem FileInfoItem
         * @param fileId String
         */
        fun uploadFileSuccess(fileInfoItem: FileInfoItem, fileId: String)

        /**
         * 获取到题库列表
         * @param cateList List<TestSubCate>
         */
        fun getTestCateListSuccess(cateList: MutableList<TestSubCate>)

    }

    /**
     * uploadFile's item comes back in uploadFileSuccess with the server's fileId as a String, the
     * same type addData and updateFile take. renameFile's filename comes back as newName in
     * renameFileSuccess, and delFile's item comes back in delFileSuccess.
     */
    interface Presenter : BasicsMVPContract.Presenter<View> {

        /**
         * 发布动态
         * @param title String
         * @param remark String
         * @param cateId Int
         * @param fileId String
         * @param images List<File>
         */
        fun addData(title: String, remark: String, cateId: Int, fileId: String, images: List<File>)

        /**
         * 更新动态
         * @param cateId Int
         * @param fileId String
         * @param title String
         * @param remark String
         * @param dynamicInfo DynamicInfo
         */
        fun updateFile(cateId: Int, fileId: String, title: String, remark: String, dynamicInfo: DynamicInfo)

        /**
         * 删除文件或文件夹
         * @param fileInfoItem FileInfoItem
         */
        fun delFile(fileInfoItem: FileInfoItem)

        /**
         * 重命名
         * @param fileInfoItem FileInfoItem
         * @param filename String
         */
        fun renameFile(fileInfoItem: FileInfoItem, filename: String)

        /**
         * 上传文件
         * @param fileInfoItem FileInfoItem
         * @param filename String
         * @param fileUrl String
         * @param size Long
         */
        fun uploadFile(fileInfoItem: FileInfoItem, filename: String, fileUrl: String, size: Long)

        /**
         * 获取题库科目
         * @param cateId Int
         */
        fun getTestCateList(cateId: Int)
    }


}
