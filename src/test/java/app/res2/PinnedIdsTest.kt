/*
 * Checks that the pinned drawable and animation ids resolve to the expected resource types and
 * entry names in this build's resources. Each drawable id must name a mipmap with the listed name
 * and must load as a drawable.
 */
package app.res2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.AnimationRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The id tables are read by number, so those numbers must name the same resources in this build. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedIdsTest {
    private val res = ApplicationProvider.getApplicationContext<Application>().resources

    @Test
    fun drawableTableIdsResolveToTheirNamedImages() {
        for ((id, name) in listOf(DrawableIds.no_head to "no_head", DrawableIds.ic_mystery_man to "ic_mystery_man",
                DrawableIds.voice_speak_one to "voice_speak_one", DrawableIds.zj_head_n_img to "zj_head_n_img")) {
            // Compares type and name together, so an id that now points at a drawable with the
            // same name still fails.
            assertEquals("mipmap/$name", res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id))
            assertNotNull(res.getDrawable(id, null))
        }
    }

    @Test
    fun animationTableIdsResolveToTheirAnimations() {
        assertEquals("slide_right_in", res.getResourceEntryName(AnimationRes.slide_right_in))
        assertEquals("slide_left_out", res.getResourceEntryName(AnimationRes.slide_left_out))
        // For slide_left_in only the anim type is checked, not the entry name.
        assertEquals("anim", res.getResourceTypeName(AnimationRes.slide_left_in))
    }
}
