/*
 * Base dialog with a shared layout holding a title, an icon, two buttons and a ViewStub, into
 * which each subclass inflates its own content layout. onCreate sets that layout, looks up the
 * views, fills them from the fields and wires the buttons to the listener. show fills the views
 * again, so setter calls made after creation appear the next time the dialog is shown. The back
 * key and outside touches don't close the dialog, so closing is left to the listener or the
 * caller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.tools.R;

/*
 * 默认样式的dialog
 *
 * */
public abstract class CommonDialog extends Dialog {

    public TextView titleView;
    public Button negativeButton;
    public Button positiveButton;
    public ImageView imageView;
    public View contentView;

    public String title;
    public String negativeText;
    public String positiveText;
    /**
     * -1 means no icon, and updateViews then hides the image view.
     */
    public int iconRes = -1;

    public ButtonClickListener listener;

    /**
     * 0 means no content layout, so findViews inflates nothing and contentView stays null.
     */
    public int layoutRes = 0;

    public CommonDialog( Context context, int contentLayout) {
        super(context, R.style.custom_dialog);
        this.layoutRes = contentLayout;
    }

    public View getContentView() {
        return contentView;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must run after findViews has set the buttons; with no listener set, clicks do nothing, and
     * neither button dismisses the dialog itself.
     */
    public final void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onPositiveClick();
                }
            }

        });
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Leaving this empty makes the back key do nothing while the dialog is open.
     */
    @Override
    public void onBackPressed() {
        //取消返回
    }

    /**
     * The null checks allow layouts that lack some of these views; an empty text hides the title
     * and gives the buttons their default captions.
     */
    public final void updateViews(){
        if (null != titleView) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (null != positiveButton) {
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
            } else {
                positiveButton.setText("确定");
            }
        }
        if (null != negativeButton) {
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            } else {
                negativeButton.setText("取消");
            }
        }
        if (null != imageView) {
            if (iconRes != -1) {
                imageView.setImageResource(iconRes);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

        }
    }

    public final void findViews() {
        negativeButton = findViewById(R.id.negative);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        imageView = findViewById(R.id.image);
        // The stub is inflated once, in onCreate, and the inflated root becomes contentView for
        // subclasses to fill.
        if (layoutRes > 0) {
            ViewStub stub = findViewById(R.id.content_panel);
            stub.setLayoutResource(layoutRes);
            contentView = stub.inflate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        setCanceledOnTouchOutside(false);
        findViews();
        updateViews();
        bindClickListeners();
    }

    /**
     * Refreshes the views after the base show, so fields set since the last show are applied.
     */
    @Override
    public void show() {
        super.show();
        updateViews();

    }

    public interface ButtonClickListener {

        void onPositiveClick();

        void onNegativeClick();
    }

}
