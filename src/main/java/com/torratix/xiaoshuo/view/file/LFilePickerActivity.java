/*
 * Lets the user pick files under external storage and returns their absolute paths. onInitView
 * reads the title, the empty-pick message, the extension filter and the icon style from the
 * intent, lists the root and hands that list to a PathAdapter. onEvent wires the buttons and rows
 * and needs that adapter to exist already. mPath and mListFiles describe the folder on screen, and
 * after startup showPath is the only place that changes them. Picked paths build up in
 * mListNumbers across folders and go back under "paths" with RESULT_OK.
 */
package com.torratix.xiaoshuo.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.file.adapter.PathAdapter;
import com.torratix.xiaoshuo.view.file.filter.LFileFilter;
import com.torratix.xiaoshuo.view.file.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The file browser that LFilePicker starts. It begins at external storage and never goes above
 * it; a tap on a folder opens it, a tap on a file picks or unpicks it, in any folder.
 */
public class LFilePickerActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    TextView tv_path;
    TextView tv_up;
    EmptyRecyclerView mRecylerView;
    View mEmptyView;
    TextView mBtnAddBook;

    private String mRoot;
    private String mPath;
    private String mNotFoundBooks;
    private LFileFilter mFilter;
    private List<File> mListFiles;
    private PathAdapter mPathAdapter;
    /**
     * Holds picked paths in tap order. The adapter keeps its own ticked set, and the two stay in
     * step because every file tap toggles the same path in both.
     */
    private final ArrayList<String> mListNumbers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lfile_picker;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_path = findViewById(R.id.tv_path);
        tv_up = findViewById(R.id.tv_up);
        mRecylerView = findViewById(R.id.recylerview);
        mEmptyView = findViewById(R.id.empty_view);
        mBtnAddBook = findViewById(R.id.btn_addbook);

        tv_title.setText(getIntent().getStringExtra("title"));
        mNotFoundBooks = getIntent().getStringExtra("notFoundBooks");
        // The filter extra must be present, because LFileFilter loops over the array on every
        // accept.
        mFilter = new LFileFilter(getIntent().getStringArrayExtra("fileFilter"));
        mRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        mPath = mRoot;
        tv_path.setText(mPath);
        mListFiles = getFileList(mPath);
        mPathAdapter = new PathAdapter(mListFiles, this, mFilter, true);
        mPathAdapter.setmIconStyle(getIntent().getIntExtra("iconStyle", 0));
        mRecylerView.setLayoutManager(new LinearLayoutManager(this));
        mRecylerView.setAdapter(mPathAdapter);
        mRecylerView.setmEmptyView(mEmptyView);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the root the button does nothing, which keeps browsing inside external
                // storage.
                if (!mPath.equals(mRoot)) {
                    showPath(new File(mPath).getParent());
                }
            }
        });
        mPathAdapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // Indexes mListFiles, the same list the adapter shows, so the position matches the
                // tapped row.
                File file = mListFiles.get(position);
                if (file.isDirectory()) {
                    showPath(file.getAbsolutePath());
                    return;
                }
                // remove returns false when the path was not picked, so one call both unpicks and
                // tells whether to add; a second tap on the same file removes it again.
                if (!mListNumbers.remove(file.getAbsolutePath())) {
                    mListNumbers.add(file.getAbsolutePath());
                }
                mBtnAddBook.setText("选中( " + mListNumbers.size() + " )");
            }
        });
        mBtnAddBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pick keeps the browser open and shows the message passed in the intent.
                if (mListNumbers.isEmpty()) {
                    ToastUtils.show(mNotFoundBooks);
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", mListNumbers));
                finish();
            }
        });
    }

    private void showPath(String path) {
        mPath = path;
        tv_path.setText(path);
        // The field and the adapter get the same list, so later tap positions still index the
        // right file. notifyDataSetChanged also makes the empty view re-check.
        mListFiles = getFileList(path);
        mPathAdapter.setmListData(mListFiles);
        mPathAdapter.notifyDataSetChanged();
    }

    /**
     * The folders and files of the filter in path, folders first, each part by name.
     */
    private List<File> getFileList(String path) {
        // listFiles returns null for an unreadable or missing folder, which ends up as an empty
        // list.
        File[] files = new File(path).listFiles(mFilter);
        List<File> list = new ArrayList<>();
        if (files != null) {
            list.addAll(Arrays.asList(files));
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Folders sort before files, and within each group names compare ignoring case:
                // folder "z", "b.txt" and "A.txt" come out as z, A.txt, b.txt.
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return list;
    }
}
