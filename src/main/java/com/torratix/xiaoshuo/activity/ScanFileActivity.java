/*
 * Scans external storage on a background thread for .txt files, lists each one as it is found, and
 * lets the user tick files and add them to the bookshelf as local books. The scan thread walks the
 * tree breadth-first and hands every match to a main-thread Handler. The Handler appends the match
 * to list, builds the PathAdapter on the first result and refreshes it after, and updates the
 * counts in the progress dialog and the header. The volatile isOpen flag stops the walk: the
 * dialog's button clears it and a rescan sets it again. Ticked paths collect in mListNumbers, and
 * the add button turns them into Book objects through convertCollBook and passes them to
 * UserManager.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.DateFormatUtils;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.service.FileService;
import com.torratix.xiaoshuo.view.dialog.ScanDialog;
import com.torratix.xiaoshuo.view.file.adapter.PathAdapter;
import com.torratix.xiaoshuo.view.file.filter.LFileFilter;
import com.torratix.xiaoshuo.view.file.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanFileActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_path)
    TextView tv_path;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recylerview)
    EmptyRecyclerView mRecylerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private PathAdapter mPathAdapter;

    @BindView(R.id.tv_back)
    TextView tv_back;

    @BindView(R.id.btn_addbook)
    TextView mBtnAddBook;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    TextView tv_msg;

    String mPath;
    LFileFilter mFilter;
    /**
     * Files found so far, in discovery order; only the Handler on the main thread writes to it,
     * and adapter positions index into it.
     */
    List<File> list = new ArrayList<>();
    /**
     * Message code posted by sendTxtMessage; the Handler acts on no other code.
     */
    private static final int TXT = 1;
    private static final int ALL = 2;
    /**
     * Running count of matches, incremented on the scan thread.
     */
    private int fileCount;
    ScanDialog dialog;
    /**
     * Maps file name to path for each match and is rebuilt at the start of every scan; two files
     * with the same name in different folders leave only the one found later.
     */
    private HashMap<String, String> mFileMap;
    /**
     * Absolute paths of the ticked files; a path appears at most once because a click removes it
     * when it is already present.
     */
    private ArrayList<String> mListNumbers = new ArrayList<>();
    /**
     * Volatile because the scan thread reads it while the main thread sets it from the dialog
     * button or a rescan.
     */
    public volatile boolean isOpen = true;
    /**
     * Created with the activity on the main thread, so handleMessage runs there, where views and
     * list may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TXT://txt类型更新
                    list.add((File) msg.obj);
                    // The adapter is built on the first result of each scan, since a rescan sets
                    // it back to null, together with the layout manager, empty view and click
                    // handling; later results only refresh it.
                    if (mPathAdapter == null) {
                        mPathAdapter = new PathAdapter(list, ScanFileActivity.this, mFilter, true);
                        mRecylerView.setLayoutManager(new LinearLayoutManager(ScanFileActivity.this, LinearLayoutManager.VERTICAL, false));
                        mPathAdapter.setmIconStyle(1);
                        mRecylerView.setAdapter(mPathAdapter);
                        mRecylerView.setmEmptyView(mEmptyView);
                        mPathAdapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
                            @Override
                            public void click(int position) {
                                // A click toggles the file's path: tapping one file twice adds the
                                // path and then removes it, which leaves the selection and the bar
                                // as they were.
                                if (mListNumbers.contains(list.get(position).getAbsolutePath())) {
                                    mListNumbers.remove(list.get(position).getAbsolutePath());
                                } else {
                                    mListNumbers.add(list.get(position).getAbsolutePath());
                                }
                                // The bottom bar shows only while something is ticked, and the
                                // button text carries the count, e.g. three ticks give a label
                                // ending "( 3 )".
                                if ((mListNumbers.size() > 0)) {
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    mBtnAddBook.setText("加入书架( " + mListNumbers.size() + " )");
                                } else {
                                    ll_bottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        mPathAdapter.setmListData(list);
                        mPathAdapter.notifyDataSetChanged();
                    }
                    // The dialog's message view may be null, so the count is written there only
                    // when it exists.
                    if (dialog.tv_msg != null) {
                        dialog.tv_msg.setText("正在扫描txt文件，已扫描到" + list.size() + "本");
                    }
                    tv_path.setText("共扫描到" + list.size() + "本");


                    break;
                default:
                    break;
            }

            ;
        }

        ;
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_file;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("扫描本地书籍");
        iv_back.setVisibility(View.VISIBLE);
        mPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The filter limits the adapter to the txt extension.
        mFilter = new LFileFilter(new String[]{"txt"});
        dealFirstTask();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rescan resets the stop flag, the selection and the results before starting a
                // new walk; the adapter, which keeps its own ticks, is made again on the first result.
                isOpen = true;
                mListNumbers.clear();
                mPathAdapter = null;
                ll_bottom.setVisibility(View.GONE);
                list.clear();
                if (mRecylerView.getAdapter() != null) mRecylerView.getAdapter().notifyDataSetChanged();
                dealFirstTask();
            }
        });
        mBtnAddBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each ticked path becomes a File; convertCollBook drops any file that no longer
                // exists, while the toast reports how many were ticked.
                List<File> listFiles = new ArrayList<>();
                for (String path : mListNumbers) {
                    listFiles.add(new File(path));
                }

                List<Book> listCollBook =
                        convertCollBook(listFiles);
                UserManager.getInstance().addBooks(listCollBook);
                ToastUtils.show("成功加入书架:"+listFiles.size()+"本");
                finish();
            }
        });


    }

    /**
     * The dialog is built, wired and shown before the thread starts, because the Handler writes to
     * dialog as soon as the first match arrives.
     */
    private void dealFirstTask() {
        Thread scan = new Thread() {
            @Override
            public void run() {
                mFileMap = new HashMap<String, String>();
                getTxtFiles(Environment.getExternalStorageDirectory().getPath());
                // The dialog must be dismissed on the main thread; this runs whether the walk
                // finished or was stopped.
                runOnUiThread(new Runnable() { public void run() { dialog.dismiss(); } });

                Intent intent = new Intent();
                intent.setClass(ScanFileActivity.this, FileService.class);
                // FileService starts from the scan thread, only after the walk has ended.
                startService(intent);
            }

            ;
        };

        dialog = new ScanDialog(ScanFileActivity.this, "正在扫描txt文件，已扫描到0本");
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The walk stops at its next check of the flag; files already found stay in the
                // list.
                isOpen = false;
                dialog.dismiss();

            }
        });
        dialog.show();
        scan.start();
    }

    /**
     * Walks the tree under path without recursion: direct children are handled first, then a queue
     * of directories is drained from the front, so folders are visited level by level.
     */
    private void getTxtFiles(String path) {
        LinkedList<File> linkedList = new LinkedList<>();
        File[] listFiles = new File(path).listFiles();
        // listFiles returns null when the path can't be read or isn't a directory; the empty array
        // makes the loop below do nothing.
        if (listFiles == null) {
            listFiles = new File[0];
        }

        for (int i = 0; i < listFiles.length; i++) {
            // Once isOpen is false the remaining entries are skipped, and the queue loop below
            // breaks at its first check.
            if (isOpen) {
                if (listFiles[i].isDirectory()) {
                    linkedList.add(listFiles[i]);
                }
                else {
                    // Names starting with a dot are skipped, and the extension check is
                    // case-sensitive: "a.txt" matches, "a.TXT" does not.
                    if (!listFiles[i].getName().startsWith(".")) {
                        if (listFiles[i].getName().endsWith(".txt")) {
                            Log.e("length=======1" + listFiles[i].getName(), "" + listFiles[i].length());
                            dealFile(listFiles[i]);
                            // Each match is recorded in mFileMap first, then posted to the
                            // Handler.
                            sendTxtMessage(listFiles[i]);
                        }
                    }

                }
            }

        }
        // breadth-first walk of the remaining directories
        while (!linkedList.isEmpty()) {
            // The flag is checked once per queued directory, so a directory whose children are
            // already being listed is finished before the walk stops.
            if (isOpen) {
                File temp = linkedList.removeFirst();
                if (temp.isDirectory()) {
                    File[] f = temp.listFiles();
                    // An unreadable directory yields null and is skipped without ending the walk.
                    if (f == null) {
                        continue;
                    }
                    for (int i = 0; i < f.length; i++) {
                        if (f[i].isDirectory()) {
                            linkedList.add(f[i]);
                        } else {
                            if (!f[i].getName().startsWith(".")) {
                                if (f[i].getName().endsWith(".txt")) {
                                    Log.e("length=======2" + f[i].getName(), "" + f[i].length());
                                    dealFile(f[i]);

                                    sendTxtMessage(f[i]);
                                }
                            }

                        }

                    }
                } else {
                    if (temp.getName().startsWith(".")) {
                        if (temp.getName().endsWith(".txt")) {
                            if (isContainChinese(temp.getName())) {
                                Log.e("length=======3" + temp.getName(), "" + temp.length());
                                dealFile(temp);
                                sendTxtMessage(temp);
                            }
                        }

                    }

                }
            } else {
                break;
            }

        }
    }

    /**
     * Returns true if any character falls in the range U+4E00 to U+9FA5: "书.txt" gives true and
     * "a.txt" gives false. The pattern is compiled again on every call.
     */
    public boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    private void sendTxtMessage(File file) {
        Message msg = new Message();
        msg.what = TXT;
        // arg1 carries the running match number, e.g. the third file found sends 3.
        msg.arg1 = ++fileCount;
        msg.obj = file;
        handler.sendMessage(msg);
    }

    private void dealFile(File file) {
        // Runs on the scan thread; the main thread never reads this map.
        mFileMap.put(file.getName(), file.getPath());
    }

    /**
     * 将本地文件转换为书籍
     *
     * @param files
     * @return Book 列表
     */
    public static List<Book> convertCollBook(List<File> files) {
        // Builds one local Book per file that still exists, so the result can be shorter than the
        // input.
        List<Book> collBooks = new ArrayList<>(files.size());
        for (File file : files) {
            if (!file.exists())
                continue;
            Book book = new Book();
            book.setLocal(true);
            // The absolute path is the book id, so the same file always maps to the same id.
            book.setId(file.getAbsolutePath());
            // replace removes every ".txt" in the name, not only the ending: "notes.txt" gives
            // "notes".
            book.setTitle(file.getName().replace(".txt", ""));
            book.setNovel_name(file.getName().replace(".txt", ""));
            book.setLastChapter("开始阅读");
            // The last-read time is set to now, in the pattern yyyy-MM-dd'T'HH:mm:ss.
            book.setLastRead(DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            collBooks.add(book);
        }
        return collBooks;
    }


}
