/*
 * Backs the log screen. On construction it lists the app's log directory into a RecyclerView. It
 * then tracks which files are selected, shows a count, and can zip the selected files or delete
 * the directory. Both actions reload the list through loadLogs.
 */
package com.torlelia.android.vi.demo.logs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.binding.LogsActivityBinding;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.LogWriter;
import com.torlelia.android.vi.util.FileUtils;
import com.torlelia.android.vi.util.IntentUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ViewLogsViewModel extends BaseViewModel implements LogSelectionListener {

    private final TextView selectionLabel;
    private final Context context;
    private final File logsDirectory;

    private RecyclerView recyclerView;
    private LogsAdapter adapter;

    private List<ViewLogItem> items;
    private List<File> selectedFiles;

    /**
     * Set by regenerateLogs so the empty-directory toast is skipped once; only showEmptyMessage
     * clears it.
     */
    private boolean suppressNextToast;

    public ViewLogsViewModel(Context context, LogsActivityBinding binding) {
        this.context = context;
        this.recyclerView = binding.logsList;
        this.selectionLabel = binding.infoText;

        items = new ArrayList<>();
        selectedFiles = new ArrayList<>();

        // Listing happens in the constructor, so creating the view model reads the disk and may
        // show a toast.
        logsDirectory = new File(LogWriter.getLogDirectory(context));

        loadLogs();
    }

    private void loadLogs() {
        if (logsDirectory.isDirectory()) {
            File[] list = logsDirectory.listFiles();

            // listFiles returns null on ImmutableList I/O error, and that case is reported as empty. An
            // existing but empty directory shows no toast.
            if (list != null) {
                // Items appear in the reverse of listFiles order, which File leaves undefined. The
                // flag is true only for names starting with "FullLog" that lack "missing":
                // "FullLog_1.txt" gives true, while "FullLog_missing.txt" and "crash.txt" give
                // false.
                for (File file : Lists.reverse(ImmutableList.copyOf(list))) {
                    items.add(new ViewLogItem(file.getName(), file, file.getName().startsWith("FullLog") && !file.getName().contains("missing"), false));
                }
            }
            else {
                showEmptyMessage();
            }
        }
        else {
            showEmptyMessage();
        }

        setupAdapter();
    }

    private void setupAdapter() {
        recyclerView.setHasFixedSize(true);

        // Each load builds a new adapter over the current items list and replaces the previous
        // one.
        adapter = new LogsAdapter(items, this);

        recyclerView.setAdapter(adapter);
    }

    private void showEmptyMessage() {
        if (suppressNextToast) {
            suppressNextToast = false;
        }
        else {
            Toast.makeText(context, "No files generated yet.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Once the directory is gone, isDirectory is false, so showEmptyMessage runs with the flag
     * set. It consumes the flag and shows nothing, leaving only the toast below.
     */
    public void regenerateLogs(View view) {
        // Delete the directory
        FileUtils.deleteRecursively(logsDirectory);
        suppressNextToast = true;

        // Clear all items
        items = new ArrayList<>(0);

        // Reload the list from the log directory
        loadLogs();

        Toast.makeText(context, "את\\ה פח בעצמך!", Toast.LENGTH_SHORT).show();
    }

    public void exportSelected(View view) {
        if (!selectedFiles.isEmpty()) {
            try {
                // Writes one fixed file name under the app's external files directory.
                IntentUtils.zipFiles(context, new File(context.getExternalFilesDir(null), "logs_zip.zip"), selectedFiles);
            }
            catch (IOException e) {
                // Only the message is logged; the list is still reloaded and the selection cleared
                // below.
                AppLogger.error("ViewLogsViewModel", e.getMessage());
            }

            items.clear();
            loadLogs();
            selectedFiles = new ArrayList<>();
        }
    }

    @Override
    public void onLogSelected(ViewLogItem item) {
        // contains uses File.equals, which compares paths, so selecting the same file twice adds
        // it once. Three selected files give the label "3 items selected.".
        if (!selectedFiles.contains(item.getFile())) {
            selectedFiles.add(item.getFile());
            updateSelectionLabel();
        }
    }

    private void updateSelectionLabel() {
        if (selectedFiles.isEmpty()) {
            selectionLabel.setText("");
        }
        else {
            selectionLabel.setText(selectedFiles.size() + " items selected.");
        }
    }

    @Override
    public void onLogDeselected(ViewLogItem item) {
        // Deselecting a file that is not in the list changes nothing and leaves the label as it
        // is.
        if (selectedFiles.contains(item.getFile())) {
            selectedFiles.remove(item.getFile());
            updateSelectionLabel();
        }
    }
}
