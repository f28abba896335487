// Stand-in for androidx's RecyclerView, whose exceptionLabel() the served package keeps package-private:
// a plain ViewGroup that describes itself for error messages.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public String exceptionLabel() {
        return " " + super.toString();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
