/*
 * Shows a grid of trophies handed over in the launching intent and opens a detail screen for the
 * one the user taps. onCreate sets up the toolbar, reads the trophy array, share URL and login
 * from the intent, then fills a FlowLayout with one TrophyImage per trophy. The nested Builder
 * writes the same extras, and the login key is shared with TrophyActivity. Whether the screen
 * shows the current user's own awards is worked out from the login each time it is read, and it
 * selects which analytics calls are made on resume and on a trophy tap.
 */
package com.lanvivan.app.achievements

import analytics.ListSource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lanvivan.R
import com.lanvivan.app.views.trophy.TrophyImage
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Trophy
import com.lanvivan.core.ui.utils.clearChildren
import com.lanvivan.core.ui.utils.setupToolbar
import org.apmem.tools.layouts.FlowLayout

class TrophiesActivity : AppCompatActivity() {

    private val flowLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.flow_layout) as FlowLayout }
    private val toolbar by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.toolbar) as Toolbar }

    /**
     * A null login counts as the user's own profile; otherwise the login is compared with the
     * stored profile's login on every read.
     */
    private val isOwnProfile: Boolean
        get() = login == null || login == ProfileInfoManager.getProfile().login

    private var login: String? = null
    private var shareUrl: String? = null
    private lateinit var trophies: List<Trophy>

    private fun loadIntentExtras() {
        // The array arrives untyped, so each element is cast back to Trophy; the Builder only
        // allows a non-empty array.
        trophies = (intent.getSerializableExtra(EXTRA_TROPHIES) as Array<*>).map { it as Trophy }
        shareUrl = intent.getStringExtra(EXTRA_SHARE_URL)
        login = intent.getStringExtra(TrophyActivity.EXTRA_LOGIN)
    }

    private fun populateTrophies() {
        // Clearing first keeps a repeated call from adding a second copy of every trophy view.
        flowLayout.clearChildren()
        trophies.forEach { item ->
            val layoutParams = FlowLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            val trophyView = TrophyImage(this).also {
                // The tap records where it came from, based on isOwnProfile, then opens the detail
                // screen with only the trophy and share URL; the login is not passed on.
                it.trophyClickListener = { trophy ->
                    AwardsAnalytics.logEvent(
                        this,
                        "award",
                        trophy.uuid,
                        if (isOwnProfile) ListSource("my_awards_list") else ListSource("awards_list")
                    )
                    openTrophyScreen(trophy, shareUrl)
                }
                it.bindTrophy(trophy = item)
            }
            flowLayout.addView(trophyView, layoutParams)
        }
    }

    private fun openTrophyScreen(trophy: Trophy, shareUrl: String?) {
        TrophyActivity.Builder(this)
            .setTrophy(trophy)
            .setShareUrl(shareUrl)
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trophies)
        setupToolbar(toolbar)
        toolbar.title = getString(R.string.tv_awards)
        // Extras must be loaded before populateTrophies, because trophies is lateinit and would
        // throw if read unset.
        loadIntentExtras()
        populateTrophies()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so each resume logs one view event.
        if (isOwnProfile) {
            AwardsAnalytics.logMyAwards(this)
        } else {
            AwardsAnalytics.logUserAwards(this, login)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    class Builder(context: Context) : ActivityIntentBuilder(context) {

        private var trophies: Array<Trophy> = arrayOf()
        private var shareUrl: String? = null
        private var login: String? = null

        fun setTrophies(trophies: Array<Trophy>) = apply { this.trophies = trophies }
        fun setShareUrl(shareUrl: String?) = apply { this.shareUrl = shareUrl }
        fun setLogin(login: String?) = apply { this.login = login }
        /**
         * The default is an empty array, so setTrophies must be called with at least one trophy
         * for this to pass.
         */
        override fun isValid() = trophies.isNotEmpty()
        /**
         * Uses the same three keys that loadIntentExtras reads back.
         */
        override fun buildIntent(): Intent =
            Intent(context, TrophiesActivity::class.java)
                .putExtra(EXTRA_TROPHIES, trophies)
                .putExtra(EXTRA_SHARE_URL, shareUrl)
                .putExtra(TrophyActivity.EXTRA_LOGIN, login)
    }

    companion object {
        private const val EXTRA_TROPHIES = "trophies"
        private const val EXTRA_SHARE_URL = "share_url"
    }
}
