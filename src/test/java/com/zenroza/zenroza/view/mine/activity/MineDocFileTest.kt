/*
 * Checks the downloaded-documents screens against rows written directly into the local DataFile
 * table. Each test makes a fresh server user and logs in as them. It then inserts file rows, some
 * for another user or another category and some whose file was never written, and opens the manage
 * or search activity. Assertions read the names in the first page's adapter. choose relies on the
 * fragment's popup existing once a row has been tapped, and file's default owner relies on newUser
 * having set me first.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.gson.JsonObject
import com.zenroza.zenroza.R
import com.zenroza.zenroza.data.DataFile
import com.zenroza.zenroza.database.DatabaseManager
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.login.ScreenTest
import com.zenroza.zenroza.view.mine.fragment.DocFileManageFragment
import com.zenroza.zenroza.view.study.StudyKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Downloaded documents: the user's own files by category; open, delete, a file moved away; search. */
@RunWith(RobolectricTestRunner::class)
class MineDocFileTest : ScreenTest() {
    /**
     * A getter, so the DAO is fetched from DatabaseManager on every use rather than held by the
     * test.
     */
    private val dao get() = DatabaseManager.getInstance(app).dataFileDao
    /**
     * Id of the user made by newUser; it stays 0 until then, so file must not use its default
     * owner before newUser runs.
     */
    private var me = 0

    /** A downloaded file as the square's download records it; onDisk false: moved away since. */
    private fun file(name: String, cate: Int, user: Int = me, onDisk: Boolean = true): DataFile {
        // The user id prefixes the path so two users' files of the same name get separate disk
        // files; with onDisk false nothing is written, so the row points at a path that does not
        // exist.
        val path = File(app.filesDir, "$user-$name").apply { if (onDisk) writeBytes(ByteArray(2048)) }.path
        dao.insertAll(DataFile(0, user, name, 2048, "pdf", path, "http://files.example/$name", cate, 1700000000))
        // Returns the last of the user's rows as the one just inserted, which depends on
        // findAllByUserId listing rows in insertion order.
        return dao.findAllByUserId(user).last()
    }

    private fun page(a: androidx.fragment.app.FragmentActivity): DocFileManageFragment {
        var f: DocFileManageFragment? = null
        // ViewPager2 builds its pages asynchronously, so this polls until the fragment tagged for
        // position 0 is attached and has a view.
        until("first page") { f = a.supportFragmentManager.findFragmentByTag("f0") as? DocFileManageFragment; f?.view != null }
        return f!!
    }

    /**
     * Reads the adapter's data rather than bound rows, so the check holds even for rows not laid
     * out yet.
     */
    private fun names(f: DocFileManageFragment) =
        (f.binding.recyclerview.adapter as com.zenroza.zenroza.adapter.docs.LocalDocFileAdapter).data.map { it.name }

    /** Taps row i and then the pop's button id. */
    private fun choose(f: DocFileManageFragment, i: Int, id: Int) {
        // The row tap is what makes the popup; the button lookup after it fails with a null error
        // if no popup was created.
        StudyKit.item(f.binding.recyclerview, i).performClick()
        f.myFilePop!!.findViewById<View>(id)!!.performClick()
    }

    private fun newUser(mobile: String) {
        // Keeps the generated id in me, then logs in by the same mobile so the screens query as
        // this user.
        me = server.insert("users", JsonObject().apply { addProperty("user_name", "资料"); addProperty("mobile", mobile) }).get("id").asInt
        loginAs("mobile", mobile)
    }

    @Test
    fun ownFilesByCategoryOpenDeleteAndMovedAway() {
        newUser("13700000205")
        val plan = file("复习计划.pdf", 10)
        val moved = file("笔记.pdf", 10, onDisk = false)
        // Two rows that must stay hidden: one owned by user 2, and one in category 2 rather than
        // 10.
        file("讲义.pdf", 10); file("别人的.pdf", 10, user = 2); file("英语.pdf", 2)
        val a = open(DocFileManageActivity::class.java)
        until("tabs") { a.binding.tabLayout.tabCount == 3 }
        assertEquals("职业技能", a.binding.tabLayout.getTabAt(0)!!.text)
        val f = page(a)
        // The first tab lists only this user's category-10 files, in the order they were inserted.
        until("own files of the category") { names(f) == listOf("复习计划.pdf", "笔记.pdf", "讲义.pdf") }

        // Opening a file that exists on disk starts a chooser intent from the app.
        choose(f, 0, R.id.tv_more)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        // Row 1 is the moved file; opening it shows the moved-or-deleted toast and removes its
        // row.
        choose(f, 1, R.id.tv_more)
        until("moved away") { ShadowToast.getTextOfLatestToast() == "该文件已被移动或删除!请重新下载" }
        assertNull(dao.findById(moved.id))
        // After the moved row went, the list is [复习计划, 讲义]; removing row 0 deletes the plan and
        // leaves only 讲义.
        choose(f, 0, R.id.tv_remove)
        until("deleted") { names(f) == listOf("讲义.pdf") }
        // Each poll advances the main looper by 100 ms so the popup's dismissal can complete; a
        // null parent means the popup is detached.
        until("pop closed") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); f.myFilePop!!.parent == null }
        assertFalse(File(plan.localPath).exists())
        assertNull(dao.findById(plan.id))
    }

    @Test
    fun searchFiltersTheCategoryByName() {
        newUser("13700000206")
        file("复习计划.pdf", 10); file("讲义.pdf", 10); file("计划表.pdf", 2)
        val manage = open(DocFileManageActivity::class.java)
        until("tabs") { manage.binding.tabLayout.tabCount == 3 }
        tap(shown(manage.binding.titleBar.ivRight))
        val a = open(DocFileSearchActivity::class.java, started(DocFileSearchActivity::class.java))
        val f = page(a)
        // Before any query the search page lists the category-10 files only, so 计划表 (category 2)
        // is absent even though it matches the query below.
        until("all files first") { names(f) == listOf("复习计划.pdf", "讲义.pdf") }
        a.binding.edtSearch.setText("计划")
        // The search runs on the editor's search action, not on the text change; 计划 then matches
        // only 复习计划 within this category.
        a.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until("found") { names(f) == listOf("复习计划.pdf") }
        // Clearing the field brings back both category-10 files.
        tap(a.binding.ivClear)
        until("all again") { names(f).size == 2 }
    }
}
