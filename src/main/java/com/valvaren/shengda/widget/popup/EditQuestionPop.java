/*
 * Shows a small action popup with edit, delete and cancel options for a question. Cancel only
 * dismisses the popup. Edit and delete forward to EditQuestionLisenter and leave the popup open,
 * so the caller decides when to close it.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

public class EditQuestionPop extends BasePopupWindow {
    private Context context;



    private TextView tvCancel;
    private TextView tvEditQuestion;
    private TextView tvDeleteQuestion;


    private EditQuestionLisenter editQuestionLisenter;

    public EditQuestionPop(Context context) {
        super(context);
        this.context = context;
        buildView();
    }

    private void buildView() {
        tvCancel = findViewById(R.id.tv_pop_edit_question_cancle);
        tvEditQuestion = findViewById(R.id.tv_pop_edit_question);
        tvDeleteQuestion = findViewById(R.id.tv_pop_edit_delete);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // These clicks call the listener without a null check, so setonEditQuestionLisenter has to
        // be called before the user can tap edit or delete.
        tvEditQuestion.setOnClickListener(v -> {
            editQuestionLisenter.edtiQuestion();
        });

        tvDeleteQuestion.setOnClickListener(v -> {
            editQuestionLisenter.deleteQuestion();
        });
    }

    public void setonEditQuestionLisenter(EditQuestionLisenter lisenter){
        this.editQuestionLisenter = lisenter;
    }

    public interface EditQuestionLisenter{
        void edtiQuestion();
        void deleteQuestion();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit_question_layout);
    }
}
