/*
 * Creates one AlertDialog up front with the question's title and content. show displays it, and
 * the confirm button only closes it. The question is read only in the constructor, so later
 * changes to it do not reach the dialog.
 */
package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity;
import com.rockingzoo.R;

/** Tells the anchor which truth-or-dare question the caller bought. */
public class SoloQuestionConfirmDialog {
    private final AlertDialog dialog;

    public SoloQuestionConfirmDialog(Activity activity, ChatMessageEntity.SoloQuestionEntity question) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(question.getTitle())
                .setMessage(question.getContent())
                .setPositiveButton(R.string.confirm, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
