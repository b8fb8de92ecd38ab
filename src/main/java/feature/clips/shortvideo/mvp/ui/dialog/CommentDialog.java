/*
 * Shows a bottom sheet of one clip's comments and tracks whom the next comment answers.
 * showComments clears any reply target, shows the dialog and loads the first page of parent
 * comments into items. Tapping a parent makes it the reply target and loads its replies right
 * below it. The like button toggles a like and updates that row. send posts either a top-level
 * comment or a reply, adds one to commentCount and reloads the page. Every request goes through
 * call, so release can cancel all of them at once.
 */
package feature.clips.shortvideo.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lotus.api.LotusApi;
import com.brivatix.common.util.ToastUtil;
import com.qz.video.adapter.VideoCommentChildAdapter;
import com.qz.video.adapter.VideoCommentParentAdapter;
import com.qz.video.bean.VideoCommentChildBean;
import com.qz.video.bean.VideoCommentParentBean;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Comments sheet of a clip: comments with their replies, like a comment, write a comment, or tap a
 * comment to reply to it. The count it ends with is read back by the player.
 */
public class CommentDialog extends Dialog {
    /**
     * Parent and child beans share this list in display order; the adapter picks a row type from
     * each element's class, so a parent's replies are the child beans that follow it.
     */
    private final List<Object> items = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    private final CompositeDisposable calls = new CompositeDisposable();
    private final TextView titleView;
    private final EditText input;
    private String clipsId;
    /**
     * The player sets this before showing; each successful send adds one to it, and reloads do not
     * recount it.
     */
    private int commentCount;
    /**
     * The parent comment the next send replies to; null makes send post a top-level comment.
     */
    private VideoCommentParentBean replyTo;

    public CommentDialog(Context context) {
        super(context);
        setContentView(R.layout.clips_comment_dialog);
        // Pins the sheet to the bottom edge at full width and content height.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        titleView = findViewById(R.id.title);
        input = findViewById(R.id.input);
        VideoCommentParentAdapter parents = new VideoCommentParentAdapter();
        parents.setItemClickListener((bean, position) -> {
            replyTo = bean;
            input.setHint(context.getString(R.string.clips_reply_to, bean.getNickname()));
            loadReplies(bean, position);
        });
        parents.setLikeListener(position -> {
            if (position < 0) return;
            VideoCommentParentBean bean = (VideoCommentParentBean) items.get(position);
            call(LotusApi.getLikeVideos(bean.getId()), r -> {
                bean.setLiked(r.getLiked());
                // The liked flag in the reply decides the step: true adds one and false removes
                // one, so a count of 5 becomes 6 on a like and 5 again on an unlike.
                bean.setLikeCount(bean.getLikeCount() + (r.getLiked() ? 1 : -1));
                adapter.notifyItemChanged(position);
            });
        });
        adapter.register(VideoCommentParentBean.class, parents);
        adapter.register(VideoCommentChildBean.class, new VideoCommentChildAdapter());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(R.id.send).setOnClickListener(v -> send());
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public String getClipsId() {
        return clipsId;
    }

    public void setClipsId(String clipsId) {
        this.clipsId = clipsId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int count) {
        commentCount = count;
    }

    /** Opens the sheet on the clip's comments; [inputVisible] puts the cursor into the input. */
    public void showComments(boolean inputVisible) {
        // Each opening starts as a top-level comment, dropping any reply target and its hint left
        // from an earlier showing.
        replyTo = null;
        input.setHint(R.string.clips_say_something);
        show();
        if (inputVisible) input.requestFocus();
        load();
    }

    /** Ends the pending calls and closes the sheet. */
    public void release() {
        // clear disposes the pending requests but, unlike dispose, keeps the container usable for
        // a later showComments.
        calls.clear();
        dismiss();
    }

    private void load() {
        // Replaces the whole list, including any expanded replies, with the server's first page; a
        // null list leaves it empty.
        call(LotusApi.getParentComments(clipsId, 0, 20, ""), page -> {
            items.clear();
            if (page.getList() != null) items.addAll(page.getList());
            adapter.notifyDataSetChanged();
        });
    }

    private void loadReplies(VideoCommentParentBean parent, int position) {
        // A negative position or a parent without replies sends no request.
        if (position < 0 || parent.getReplyCount() == 0) return;
        call(LotusApi.getChildComments(0, 20, String.valueOf(parent.getId())), page -> {
            // Finds the parent again when the answer arrives, removes the replies already shown
            // under it and inserts the new ones in their place. With the parent at index 3 and two
            // old replies at 4 and 5, both are removed and the page goes in from index 4.
            int at = items.indexOf(parent) + 1;
            while (at < items.size() && items.get(at) instanceof VideoCommentChildBean) items.remove(at);
            if (page.getList() != null) items.addAll(at, page.getList());
            adapter.notifyDataSetChanged();
        });
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        Observable<Object> post = replyTo == null ? LotusApi.addClipComment(clipsId, text)
                : LotusApi.replyComment(clipsId, text, replyTo.getId());
        call(post, r -> {
            // The input is cleared only after the server accepts the post, so a failed post keeps
            // the text for another try.
            commentCount++;
            input.setText("");
            load();
        });
    }

    private <T> void call(Observable<T> request, Consumer<T> onOk) {
        // Runs the request on the io scheduler and the callback on the main thread; a failure only
        // shows its message as a toast.
        calls.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onOk, e -> ToastUtil.showToast(getContext(), e.getMessage())));
    }
}
