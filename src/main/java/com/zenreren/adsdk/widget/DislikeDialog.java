/*
 * Shows a DislikeInfo's filter words in a list dialog built on the ad SDK's dislike dialog base.
 * Tapping a row closes the dialog and then hands the tapped FilterWord to the listener set through
 * setOnDislikeItemClick.
 */
package com.zenreren.adsdk.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.zenreren.adsdk.R;

/**
 * 穿山甲自定义不感兴趣弹窗：列出过滤词，点选后关闭
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Set once in the constructor and read in onCreate, so it must not be null by the time the
     * dialog is shown.
     */
    private final DislikeInfo dislikeInfo;
    private ListView xz_lv_dislike;
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_dialog_dislike);
        xz_lv_dislike = findViewById(R.id.xz_lv_dislike);
        // Each FilterWord appears as its toString() text in the platform's single-line list row.
        xz_lv_dislike.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dislikeInfo.getFilterWords()));
        xz_lv_dislike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed; with no listener set, a tap only closes it.
                dismiss();
                if (onDislikeItemClick != null) {
                    // The cast holds because the adapter was built from getFilterWords, so every
                    // row item is a FilterWord.
                    onDislikeItemClick.onItemClick((FilterWord) parent.getItemAtPosition(position));
                }
            }
        });
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
