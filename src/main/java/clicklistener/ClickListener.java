/*
 * Binds one fixed list position to a view click, so each click passes that position and the
 * clicked view to an ItemClickCallback.
 */
package clicklistener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position ;

    public ClickListener(ItemClickCallback callback, int position){
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position,view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position , View view);
    }
}
