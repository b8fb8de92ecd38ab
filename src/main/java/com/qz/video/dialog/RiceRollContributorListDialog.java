/*
 * The constructor builds one AlertDialog with a ListView backed by a string ArrayAdapter. show
 * both displays it and starts loading, so each show loads the list again. Rows are filled on the
 * main thread from the reply. Dismissing disposes of the request, so a late reply does not fill a
 * closed list. A load error shows a toast with the error's localized message, or its string form
 * when there is none.
 */
package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvedor.module.livestudio.api.GiftApi;
import com.lorvedor.module.livestudio.bean.message.ContributorBean;
import com.lorvedor.module.livestudio.bean.message.ContributorListBean;
import com.qz.video.activity_new.activity.ContributorRankActivity;
import com.rockingzoo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The users who contributed to an anchor (their place, nickname and coins, from app/contributor/list); "full
 * rank" opens the anchor's contributor rank.
 */
public class RiceRollContributorListDialog {
    private final AlertDialog dialog;
    private final ArrayAdapter<String> rows;
    private final Activity activity;
    private final String anchorName;
    private Disposable loading;

    public RiceRollContributorListDialog(Activity activity, String anchorName, int orientation, boolean fromSolo, boolean cancelable) {
        this.activity = activity;
        this.anchorName = anchorName;
        rows = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView list = new ListView(activity);
        list.setAdapter(rows);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.contributor_list)
                .setView(list)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, null)
                .setNeutralButton(R.string.contributor_full_rank, (d, w) -> activity.startActivity(
                        new Intent(activity, ContributorRankActivity.class)
                                .putExtra("extra_user_id", anchorName)))
                .create();
        dialog.setOnDismissListener(d -> {
            if (loading != null) loading.dispose();
        });
    }

    public void show() {
        dialog.show();
        // The query arguments are fixed, so every show asks for the same list. The disposable is
        // kept for the dismiss listener.
        loading = GiftApi.INSTANCE.loadContributionList(anchorName, "ALL", "0", "20", "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showContributors, e -> Toast.makeText(activity,
                        e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(),
                        Toast.LENGTH_SHORT).show());
    }

    /** Listed best first; a user hiding on the lists shows as a mystery man. */
    private void showContributors(ContributorBean bean) {
        // The rows are cleared first, so a reload replaces them instead of adding to them. A
        // missing users object or list leaves the list empty.
        rows.clear();
        if (bean.getUsers() == null || bean.getUsers().getList() == null) return;
        for (ContributorListBean c : bean.getUsers().getList()) {
            // Stealth users show the contributor_stealth string instead of their nickname.
            // c.getUser() must not be null.
            String nickname = c.getUser().getStealth() ? activity.getString(R.string.contributor_stealth) : c.getUser().getNickname();
            // contributor_row is formatted with the place, the nickname and the coin value. The
            // adapter notifies the ListView on each add, so rows appear as they are added.
            rows.add(activity.getString(R.string.contributor_row, c.getIndex(), nickname, c.getValue()));
        }
    }
}
