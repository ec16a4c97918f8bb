/*
 * Checks FileUtils against real files in a subfolder of the app cache. One test covers which JSON
 * files count as valid, and the other covers creating nested directories and deleting them
 * recursively.
 */
package com.torlelia.android.vi.util

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileUtilsTest {
    private val dir = File(RuntimeEnvironment.getApplication().cacheDir, "files-test")

    @Test
    fun onlyATopLevelJsonObjectIsAValidConfigFile() {
        // The folder is created first so that the writes below have a place to land.
        FileUtils.ensureDirectory(dir)
        val valid = File(dir, "config.json").apply { writeText("{\"version\": 3}") }
        val array = File(dir, "array.json").apply { writeText("[1, 2]") }
        val broken = File(dir, "broken.json").apply { writeText("{\"version\": ") }

        // Only the top-level object passes. An array, a truncated object and a file that does not
        // exist all give false, the last without throwing.
        assertTrue(FileUtils.isValidJsonFile(valid))
        assertFalse(FileUtils.isValidJsonFile(array))
        assertFalse(FileUtils.isValidJsonFile(broken))
        assertFalse(FileUtils.isValidJsonFile(File(dir, "missing.json")))
    }

    @Test
    fun directoriesAreCreatedAndDeletedWithTheirContents() {
        val nested = File(dir, "a/b/c")
        assertTrue(FileUtils.ensureDirectories(File(dir, "a"), nested))
        File(nested, "clip.wav").writeText("data")

        // The delete removes the whole tree, including the file written into its deepest folder.
        assertTrue(FileUtils.deleteRecursively(File(dir, "a")))
        assertFalse(File(dir, "a").exists())
        // A second delete of the tree, which no longer exists, reports false.
        assertFalse(FileUtils.deleteRecursively(File(dir, "a")))
    }
}
