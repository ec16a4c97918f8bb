/*
 * Builds Intents for picking files, opening app settings, the store page and the pitch screen, and
 * for email with file attachments. zipFiles packs the given files and directories, recursively,
 * into one archive and starts an email chooser for it through createEmailIntent. Attachments go
 * through attachFile, which shares them as FileProvider content URIs with read permission granted.
 * This lets the receiving app open files that are private to this app.
 */
package com.torlelia.android.vi.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.LogWriter;
import com.torlelia.android.vi.setup.pitch.PitchActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class IntentUtils {

    /**
     * The openable category restricts results to content that can be opened as a stream through
     * ContentResolver.
     */
    public static Intent createPickFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    public static Intent createPitchIntent(Context context) {
        return PitchActivity.createIntent(context);
    }

    /**
     * Top-level items start with an empty prefix, so a directory "logs" holding "a.txt" becomes
     * the entry "logs/a.txt", while a plain file keeps its bare name. Unreadable files and
     * directories are logged and skipped, not treated as errors.
     */
    public static void zipFiles(Context context, File zipFile, List<File> filesToZip) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        zos.setLevel(Deflater.DEFAULT_COMPRESSION);

        for (File file : filesToZip) {
            if (file.isDirectory()) {
                addDirectoryToZip(zos, "", file);
            } else {
                addFileToZip(zos, "", file);
            }
        }

        zos.flush();
        zos.close();
        AppLogger.debug("IntentUtils", "Done");

        // Address and body are empty and the subject is fixed, so the user completes the email in
        // the chosen app.
        context.startActivity(createEmailIntent(
                context,
                "",
                "logs_zip",
                "",
                new File(Uri.fromFile(zipFile).getPath())));
    }

    /**
     * If the attachment file is missing, a warning is logged and the chooser is still returned,
     * without EXTRA_STREAM.
     */
    public static Intent createEmailIntent(Context context, String addressTo, String subject, String body, File attachment) {
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + addressTo));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, body);

        if (attachment.exists()) {
            attachFile(context, email, attachment);
        } else {
            AppLogger.warn("IntentUtils", "Attachment does not exist. Sending email without an attachment.");
        }

        return Intent.createChooser(email, context.getString(R.string.misc_send_email_with));
    }

    /**
     * Uses ACTION_SEND with a wildcard type so that any sharing app can receive the stream. Unlike
     * createEmailIntent, it attaches the file without checking that it exists in the log
     * directory.
     */
    public static Intent createSendLogIntent(Context context, String crashLogFilename) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("*/*");
        email.putExtra(Intent.EXTRA_SUBJECT, crashLogFilename);

        File crashLogFile = new File(LogWriter.getLogDirectory(context), crashLogFilename);
        attachFile(context, email, crashLogFile);

        return Intent.createChooser(email, "Send log file with");
    }

    /**
     * The authority must match the FileProvider declared for the app; getUriForFile throws if the
     * file lies outside that provider's configured paths. The URI is also set as ClipData so the
     * read grant applies to it. setFlags replaces any flags set earlier.
     */
    public static void attachFile(Context context, Intent email, File attachment) {
        Uri uri = FileProvider.getUriForFile(context, "com.torlelia.android.vi.fileprovider", attachment);
        email.putExtra(Intent.EXTRA_STREAM, uri);
        email.setClipData(ClipData.newRawUri(attachment.getName(), uri));
        email.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK allows starting it from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createMarketIntent(Context context) {
        // Relies on an installed store app to handle the market scheme; otherwise starting it
        // throws ActivityNotFoundException.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /**
     * joinPath("", "logs") gives "logs", and joinPath("logs", "a.txt") gives "logs/a.txt". Zip
     * entry names need forward slashes.
     */
    private static String joinPath(String prefix, String parent) {
        return prefix.isEmpty() ? parent : prefix + "/" + parent;
    }

    private static void addDirectoryToZip(ZipOutputStream zos, String prefix, File directory) throws IOException {
        if (!directory.canRead()) {
            AppLogger.error("IntentUtils", "Cannot read " + directory.getCanonicalPath() + " (maybe because of permissions)");
            return;
        }

        File[] files = directory.listFiles();
        String path = joinPath(prefix, directory.getName());
        AppLogger.debug("IntentUtils", "Adding Directory " + path);

        // Subdirectories recurse with the grown path, so nesting is kept in the entry names.
        for (File file : files) {
            if (file.isDirectory()) {
                addDirectoryToZip(zos, path, file);
            } else {
                addFileToZip(zos, path, file);
            }
        }

        AppLogger.debug("IntentUtils", "Leaving Directory " + path);
    }

    private static void addFileToZip(ZipOutputStream zos, String prefix, File file) throws IOException {
        if (!file.canRead()) {
            AppLogger.error("IntentUtils", "Cannot read " + file.getCanonicalPath() + " (maybe because of permissions)");
            return;
        }

        AppLogger.debug("IntentUtils", "Compressing " + file.getName());
        ZipEntry entry = new ZipEntry(joinPath(prefix, file.getName()));
        zos.putNextEntry(entry);

        FileInputStream fi = new FileInputStream(file);

        final int bufferSize = 4092;
        final byte[] buf = new byte[bufferSize];
        int n;
        // Copies the file in fixed-size chunks until read returns -1 at end of file.
        while ((n = fi.read(buf)) != -1) {
            zos.write(buf, 0, n);
            System.out.flush();
        }

        fi.close();
        zos.closeEntry();
    }
}
