/*
 * Hosts a statement PDF screen. It reads a Bundle from the launching intent, shows it in a
 * StatementFragment on first creation, and offers a print menu action that sends the bundled PDF
 * file to the system print service. The same Bundle is reread through inputBundle in onCreate and
 * onOptionsItemSelected and is the only state the members share. Back navigation and the toolbar
 * up button both finish the activity.
 */
package com.welronor.mysynchrony.statements

import android.content.Context
import android.os.Bundle
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.welronor.mysynchrony.BaseActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.PdfPrintAdapter
import java.io.File

class StatementActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_statement

    /**
     * Read fresh from the intent on each access. It is null when the launcher supplied no "bundle"
     * extra, and then no fragment is added and printing does nothing.
     */
    private val inputBundle: Bundle?
        get() = intent.getBundleExtra("bundle")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(findViewById<Toolbar>(R.id.toolbar)) {
            setTitleTextColor(this@StatementActivity.resources.getColor(R.color.white))
            setTitleTextAppearance(this@StatementActivity, R.style.ToolbarTitle)
            setSupportActionBar(this)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = getString(R.string.statement_title)
        }

        savedInstanceState?.also {
            // activity was restored and the fragment manager should have restored any fragments that were previously added
            // do nothing in this case
        } ?: run {
            // On a fresh start the same Bundle becomes the fragment's arguments, so the fragment
            // reads the "pdf" and "title" entries from it.
            inputBundle?.also { bundle ->
                supportFragmentManager.beginTransaction().apply {
                    val frag = StatementFragment.newInstance(bundle)
                    add(R.id.container, frag)
                    addToBackStack(frag.javaClass.simpleName)
                }.commit()
            }
        }
        // The fragment was put on the back stack, so default back handling would pop it and leave
        // an empty container. This callback closes the activity instead.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    override fun initialize() {
        // Used to initialize views
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_statement_pdf, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.print -> {
            // The Bundle must hold a File under "pdf", because the non-null cast throws if it is
            // absent. The item still counts as handled when there is no Bundle.
            inputBundle?.also { data ->
                val file = data.getSerializable("pdf") as File
                (getSystemService(Context.PRINT_SERVICE) as PrintManager).print(
                    file.name,
                    PdfPrintAdapter(file),
                    null
                )
            }
            true
        }
        android.R.id.home -> {
            finish()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    companion object
}
