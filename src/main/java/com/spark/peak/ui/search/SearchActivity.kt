/*
 * Runs a search screen for net lessons. A text box supplies the keywords, and three dropdown
 * spinners for sort order, grade and subject supply the filters; each confirmed change runs a
 * presenter search starting again at page 1. initData loads sections first, builds the sort and
 * grade spinners, then fetches subjects for the chosen grade, builds the subject spinner and may
 * start a search from intent extras. The search, refresh and load-more paths all read the same
 * fields (keyWords, sortingmode, grade, subject, page), so a filter set in any spinner carries
 * into refresh and paging.
 */
package com.spark.peak.ui.search

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Spinner
import android.widget.Toast

import com.spark.peak.R
import com.spark.peak.base.LifeActivity
import com.spark.peak.base.OnProgress
import com.spark.peak.bean.Grade
import com.spark.peak.bean.NetLessonItem
import com.spark.peak.bean.Section
import com.spark.peak.bean.Subject
import com.spark.peak.ui.netLessons.NetLessonsActivity
import com.spark.peak.ui.search.adapter.DefaultAdapter
import com.spark.peak.ui.search.adapter.GradeAdapter
import com.spark.peak.ui.search.adapter.SearchListAdapter
import com.spark.peak.ui.search.adapter.SubjectAdapter
import com.spark.peak.utlis.GradUtil
import com.spark.peak.utlis.SpUtil
import com.spark.peak.widegt.MySpinner

import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

class SearchActivity : LifeActivity<SearchPresenter>() {

    override fun getPresenter(): SearchPresenter {
        // The presenter receives this activity as its OnProgress.
        return SearchPresenter(this as OnProgress)
    }

    /**
     * Index picked in the sort spinner: 0 is 综合 and 1 is 销量. It is passed to the presenter
     * unchanged.
     */
    var sortingmode: Int = 0
    internal val sections: MutableList<Section> = mutableListOf()
    /**
     * Lazy, so the intent is read only after the activity exists. When this extra is missing it is
     * null, and showNetClass then skips the preset subject.
     */
    private val subjectKey: String? by lazy { intent.getStringExtra(KEY) }
    private val subjectName: String? by lazy { intent.getStringExtra(NAME) }
    /**
     * Read only when no subject key was passed. It defaults to false.
     */
    private val defaultData: Boolean by lazy { intent.getBooleanExtra(DEFAULT, false) }
    /**
     * Start value from saved user info. initGradeSpinner overwrites it before the first subject
     * fetch.
     */
    var grade: String = SpUtil.getUserInfo().grade ?: ""
    private val grades: MutableList<Grade> = mutableListOf()
    /**
     * An empty string means no subject filter. It matches the key of the "全部" entry added in
     * initData.
     */
    var subject: String = ""
    internal val subjects: MutableList<Subject> = mutableListOf()
    private var keyWords: String = ""
    /**
     * Pages count from 1. search and onRefresh reset the page to 1, and onLoadMore adds one before
     * each request.
     */
    private var page: Int = 1
    private val step: Int = 10

    /**
     * The first lambda opens a lesson by its key. The second runs when the adapter asks for more
     * rows.
     */
    private val oAdapter: SearchListAdapter = SearchListAdapter({ item ->
        startActivity<NetLessonsActivity>("key" to item.key)
    }, {
        onLoadMore()
    })


    override fun getLayoutResId(): Int = R.layout.activity_search

    override fun configView() {
        // 配置RecyclerView
        val decor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decor.setDrawable(resources.getDrawable(R.drawable.divider))
        rv_search.addItemDecoration(decor)
        rv_search.layoutManager = LinearLayoutManager(this)
        // Turns on load-more before any data arrives.
        oAdapter.isMore = true
        showKeyboard()
    }

    override fun handleEvent() {

        tv_cancel.setOnClickListener {
            onBackPressed()
        }

        ic_cancel.setOnClickListener {
            edit_search.setText("")
        }

        edit_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // keyWords always mirrors the box, and the clear icon shows only while the text is
                // non-empty.
                if (s.toString().isNullOrEmpty()) {
                    keyWords = ""
                    ic_cancel.visibility = View.GONE
                } else {
                    keyWords = s.toString()
                    ic_cancel.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        edit_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 3) {
                search_content.visibility = View.VISIBLE
                if (keyWords.isEmpty()) {
                    Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show()
                } else {
                    hideKeyboard()
                    search()
                }
            }
            // Returning false leaves the event unconsumed, so the default editor action still
            // runs.
            return@setOnEditorActionListener false
        }

        rf_layout.setOnRefreshListener {
            onRefresh()
        }
    }


    override fun initData() {
        super.initData()

        // Order matters. Sections must be loaded before initGradeSpinner looks up the user's
        // section, and the subject fetch uses the grade that initGradeSpinner has just set.
        getPresenter().getSectionAndGradeList {
            sections.addAll(it)
            initSpinner()
            initGradeSpinner()
            getPresenter().getSubjects(grade) { bean ->
                subjects.clear()
                val noLimit = Subject()
                noLimit.key = ""
                noLimit.name = "全部"
                subjects.add(noLimit)
                subjects.addAll(bean.list ?: arrayListOf())
                initSubjectSpinner()
                showNetClass()
            }
        }
    }

    /**
     * Takes a View so it fits a layout onClick handler. It opens the sort dropdown by clicking the
     * spinner.
     */
    fun defaultSort(view: View) {
        ms_default.performClick()
    }

    fun grade(view: View) {
        ms_grade.performClick()
    }

    fun subject(view: View) {
        ms_subject.performClick()
    }


    internal fun initSpinner() {
        val list = mutableListOf("综合", "销量")
        ms_default.setLayoutMode(Spinner.MODE_DROPDOWN)
        // Width and offset use the spinner's size at the moment of this call, which is after
        // sections arrive.
        ms_default.setDropDownWidth(ms_default.width)
        val spinnerAdapter = DefaultAdapter(list)
        ms_default.adapter = spinnerAdapter
        ms_default.setDropDownVerticalOffset(ms_default.height)
        spinnerAdapter.setListener(object : DefaultAdapter.SpinnerItemClickListener {
            override fun OnItemClick(selectIndex: Int, s: String?) {
                // Saves the index, updates the label, then searches again from page 1.
                spinnerAdapter.selectIndex = selectIndex
                sortingmode = selectIndex
                setStr(selectIndex)
                search()
                ms_default.popDismiss()
            }
        })

    }


    private fun setStr(model: Int) {

        // Any index other than 0 or 1 falls back to the 综合 label.
        tv_flag1.text = when (model) {
            0 -> "综合"
            1 -> "销量"
            else -> "综合"
        }
    }

    internal fun initGradeSpinner() {
        // name starts as the default section's name. The section id prefers the user's own and
        // falls back to the default key. If no section matches, grades keeps its earlier contents
        // and name keeps the default.
        var name = SpUtil.getDefaultSection().catalogName
        val id = SpUtil.getUserInfo().section ?: SpUtil.getDefaultSection().catalogKey
        sections.forEach {
            if (it.catalogKey == id) {
                grades.clear()
                grades.addAll(it.resourceList)
                name = it.catalogName
            }
        }


        ms_grade.setLayoutMode(Spinner.MODE_DROPDOWN)
        ms_grade.setDropDownWidth(ms_grade.width)
        val spinnerAdapter =

                GradeAdapter(grades).apply {
                    setSectionStr(name)
                }
        ms_grade.adapter = spinnerAdapter
        ms_grade.setDropDownVerticalOffset(ms_grade.height)
        spinnerAdapter.setListener(object : GradeAdapter.SpinnerItemClickListener {
            override fun OnItemClick(position: Int, id: String) {
                // The chosen grade id becomes the filter. The label joins the section name and the
                // grade's name through GradUtil.parseGradStr.
                grade = id
                spinnerAdapter.selectIndex = position
                setGradeStr(GradUtil.parseGradStr(name, grades[position].name))
                search()
                ms_grade.popDismiss()
            }
        })

        // Label and grade are reset from user info or the default grade. This happens after the
        // listener is set but before any click.
        tv_flag2.text = GradUtil.parseGradStr(name, SpUtil.getUserInfo().gradename ?: SpUtil.getDefaultGrade().name)
        grade = SpUtil.getUserInfo().grade ?: SpUtil.getDefaultGrade().id
        // Collects every index whose id matches the grade. The loop below leaves selectIndex at
        // the last match: matches at 1 and 4 give 4, and no match leaves the adapter unchanged.
        val constArray = mutableListOf<Int>()
        val gradle = SpUtil.getUserInfo().grade ?: SpUtil.getDefaultGrade().id
        for (i in 0 until grades.size) {
            val item = grades[i]

            if (item.id == gradle) constArray.add(i)
        }
        constArray.forEach {
            spinnerAdapter.selectIndex = it
        }


    }

    private fun setGradeStr(str: String) {
        tv_flag2.text = str
    }


    internal fun initSubjectSpinner() {

        ms_subject.setLayoutMode(Spinner.MODE_DROPDOWN)
        ms_subject.setDropDownWidth(ms_subject.width)
        val spinnerAdapter = SubjectAdapter(subjects)
        ms_subject.adapter = spinnerAdapter
        ms_subject.setDropDownVerticalOffset(ms_subject.height)
        spinnerAdapter.setListener(object : SubjectAdapter.SpinnerItemClickListener {
            override fun OnItemClick(position: Int, id: String) {
                spinnerAdapter.selectIndex = position
                subject = id
                setSubjectStr(position)
                search()
                ms_subject.popDismiss()
            }
        })

        // Same pattern for the subject passed in the intent. The last matching row becomes the
        // selection.
        val constArray = mutableListOf<Int>()

        for (i in 0 until subjects.size) {
            val item = subjects[i]

            if (item.key == subjectKey) constArray.add(i)
        }

        constArray.forEach {
            spinnerAdapter.selectIndex = it
        }

    }

    private fun setSubjectStr(position: Int) {
        // position indexes subjects, the same list the adapter was built from, so rows and entries
        // line up.
        tv_flag3.text = subjects[position].name
    }

    /**
     * Runs after subjects load. With a subject key, it sets the label and filter and searches
     * right away with empty keywords. Otherwise it searches with no subject only if the default
     * flag is set; if not, it waits for the user.
     */
    internal fun showNetClass() {
        val key = subjectKey
        if (key != null) {
            tv_flag3.text = subjectName ?: ""
            subject = key
            search()
        } else if (defaultData) {
            subject = ""
            search()
        }
    }


    private fun search() {
        // Each new search starts at page 1. The callback shows the sort bar and replaces the list.
        page = 1
        getPresenter().search(keyWords, sortingmode, grade, subject, page, step) {
            rl_sort.visibility = View.VISIBLE
            showResult(it)
        }
    }

    private fun showResult(list: List<NetLessonItem>) {
        oAdapter.setData(list)
        oAdapter.isMore = true
        // Setting the adapter again makes the RecyclerView rebind from scratch.
        rv_search.adapter = oAdapter


    }


    private fun onRefresh() {
        // Sends the same request as search, but updates the current adapter in place and stops the
        // refresh indicator.
        page = 1
        getPresenter().search(keyWords, sortingmode, grade, subject, page, step) {
            refreshData(it)
        }
    }

    private fun refreshData(list: List<NetLessonItem>) {
        oAdapter.setData(list)
        oAdapter.isMore = true
        oAdapter.notifyDataSetChanged()
        if (rf_layout.isRefreshing)
            rf_layout.isRefreshing = false
    }

    private fun onLoadMore() {
        // With a step of 10, the first load-more after a search asks for page 2, that is items 11
        // to 20.
        page++
        getPresenter().search(keyWords, sortingmode, grade, subject, page, step) {
            loadMoreData(it)
        }
    }

    private fun loadMoreData(list: List<NetLessonItem>) {
        // An empty page turns off isMore so no more pages are requested. A non-empty page is
        // appended.
        if (list.isEmpty()) {
            oAdapter.isMore = false
            oAdapter.notifyDataSetChanged()
        } else {
            oAdapter.addData(list)
        }
    }

    private fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 requests no special show behaviour.
        imm.showSoftInput(edit_search, 0)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edit_search.windowToken, 0)
    }

    /**
     * Keys for intent extras. KEY, NAME and DEFAULT are read above.
     */
    companion object {
        const val GRADE = "grade"
        const val SUBJECT = "subject"
        const val DEFAULT = "default"
        const val KEY = "subject_key"
        const val NAME = "subject_name"
    }
}
