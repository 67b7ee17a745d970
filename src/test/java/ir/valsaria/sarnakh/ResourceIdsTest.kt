/*
 * Resolves each literal id in the map through the application's Resources and rebuilds it as
 * "type/entry". The whole rebuilt map must equal the expected one. Because assertEquals compares
 * the two maps whole, one failure lists every id that no longer names its resource, not just the
 * first.
 */
package ir.valsaria.sarnakh

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The resource ids that the sources write as numbers, with the resource each caller expects.
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    /**
     * Keyed by the literal id, valued in the same "type/entry" form the test rebuilds. The numbers
     * come from the generated R class, so a changed set of resources can renumber them. When that
     * happens, this map and the callers that write the numbers have to change together.
     */
    private val expected = mapOf(
        2131165268 to "drawable/button_background",
        2131165271 to "drawable/button_home",
        2131165273 to "drawable/clash",
        2131165275 to "drawable/dialog_background",
        2131165287 to "drawable/dialog_close",
        2131165288 to "drawable/dinar_0",
        2131165289 to "drawable/dinar_1",
        2131165290 to "drawable/dinar_2",
        2131165291 to "drawable/dinar_3",
        2131165292 to "drawable/dinar_4",
        2131165298 to "drawable/disabled_button",
        2131165299 to "drawable/error",
        2131165302 to "drawable/level_background",
        2131165325 to "drawable/main_background",
        2131165326 to "drawable/menu_button",
        2131165329 to "drawable/need_login_icon",
        2131165346 to "drawable/panel_background",
        2131165356 to "drawable/settings_panel",
        2131165360 to "drawable/square_checked",
        2131165361 to "drawable/success",
        2131230720 to "font/hind_bold",
        2131230721 to "font/hind_light",
        2131230722 to "font/hind_medium",
        2131230723 to "font/hind_regular",
        2131230724 to "font/hind_semibold",
        2131296387 to "id/pooling_container_listener_holder_tag",
        2131623937 to "raw/alarm_1",
        2131623938 to "raw/alarm_2",
        2131623939 to "raw/alarm_3",
        2131623940 to "raw/appear",
        2131623941 to "raw/bell",
        2131623943 to "raw/button_click",
        2131623944 to "raw/click",
        2131623946 to "raw/dialog_open",
        2131623947 to "raw/level_select_softer",
        2131623948 to "raw/lucky_badge",
        2131623949 to "raw/mini_timer",
        2131623951 to "raw/nudge",
        2131623952 to "raw/out_of_coins",
        2131623960 to "raw/panel_answer",
        2131623962 to "raw/panel_unlock",
        2131623965 to "raw/parch",
        2131623967 to "raw/start",
        2131623968 to "raw/success",
        2131623969 to "raw/unlock",
        2131623970 to "raw/wrong",
        2131689504 to "string/accept_terms",
        2131689517 to "string/confirm_code",
        2131689524 to "string/didnt_receive_code",
        2131689528 to "string/has_been_sent",
        2131689538 to "string/intro_title",
        2131689550 to "string/login_heading",
        2131689553 to "string/login_send_code",
        2131689614 to "string/menu_title",
        2131689615 to "string/mobile_number",
        2131689616 to "string/motto",
        2131689619 to "string/need_login_message",
        2131689620 to "string/need_login_title",
        2131689622 to "string/no_coin_message",
        2131689623 to "string/no_coin_title",
        2131689629 to "string/otp_sent_to",
        2131689635 to "string/resend_code",
        2131689654 to "string/understood",
        2131689659 to "string/verify_title"
    )

    @Test
    fun numericIdsResolveToTheResourcesTheirCallersUse() {
        // The application context's resources, so ids resolve against the app's own package as
        // built for this run.
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // mapValues keeps each key and replaces its value with what the id really names. For
        // example, the key 2131623943 becomes "raw" + "/" + "button_click" when it still points
        // there. An id with no resource at all throws Resources.NotFoundException rather than
        // showing as a mismatch.
        val actual = expected.mapValues { (id, _) ->
            resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id)
        }
        // Map equality ignores entry order, so the order of the listing above does not matter.
        assertEquals(expected, actual)
    }
}
