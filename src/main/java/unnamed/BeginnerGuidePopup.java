/*
 * Shows a full-screen guide as a popup holding a ViewPager2 of images, one page per resource id,
 * which the user cannot swipe. Tapping a page moves to the next one. Tapping the last page calls
 * the finish listener and then dismisses the popup. The popup's showAtLocation and dismiss
 * overrides call fadeWindow, so the host activity's window dims while the guide is up and returns
 * to full opacity afterwards. setPageIds has to run before show, because with no ids the adapter
 * reports zero pages.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class BeginnerGuidePopup {
    public PopupWindow popup;
    /**
     * The adapter reads this array directly, so it is replaced only through setPageIds, which also
     * notifies the adapter.
     */
    public int[] pageIds;
    public ViewPager2 pager;

    /**
     * May be null; when set, it is called on the last-page tap before the popup is dismissed.
     */
    public OnFinishListener dismissListener;

    public BeginnerGuidePopup(Activity host) {
        View inflate = LayoutInflater.from(host).inflate(LayoutRes.layout_beginner_guide, null);
        this.pager = inflate.findViewById(IdRes.view_pager);

        // Both dimensions are MATCH_PARENT so the popup covers the screen, and the final true
        // makes it focusable.
        this.popup = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true){
            @Override
            public void dismiss() {
                // While the host is finishing, its window is left alone, but the popup is still
                // dismissed below.
                if (host != null && !host.isFinishing()) {
                    Window window = host.getWindow();
                    fadeWindow(window, false);
                }

                super.dismiss();
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                // show() reaches this override too, so every display dims the host window.
                if (host != null && !host.isFinishing()) {
                    Window window = host.getWindow();
                    fadeWindow(window, true);
                }

                super.showAtLocation(parent, gravity, x, y);
            }
        };

        // An empty ColorDrawable gives the popup a transparent background.
        this.popup.setBackgroundDrawable(new ColorDrawable());
        this.popup.setTouchable(true);
        // Touches outside the popup are not handled as a dismissal, so tapping the last page is
        // the path that closes it from the content.
        this.popup.setOutsideTouchable(false);
        this.popup.setAnimationStyle(StyleRes.BeginnerGuidePopupAnimation);

        // With swiping off, pages change only through the click handler set in onBindViewHolder.
        this.pager.setUserInputEnabled(false);
        this.pager.setAdapter(new GuidePageAdapter());
    }

    public void setDismissListener(OnFinishListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPageIds(int... pageIds) {
        this.pageIds = pageIds;
        // Setting the offscreen limit to the page count keeps every page attached, so all images
        // are loaded ahead of time.
        this.pager.setOffscreenPageLimit(pageIds.length);
        pager.getAdapter().notifyDataSetChanged();
        // Returns to the first page without animation, so a popup that is shown again starts from
        // the beginning.
        this.pager.setCurrentItem(0, false);
    }

    public void show(View parent, int gravity) {
        if (popup != null) {
            popup.showAtLocation(parent, gravity, 0, 0);
        }
    }

    @FunctionalInterface
    public interface OnFinishListener {
        void onFinish();
    }

    public class GuidePageAdapter extends RecyclerView.Adapter<GuidePageAdapter.GuidePageHolder> {
        @NonNull
        @Override
        public GuidePageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.layout_beginner_guide_item, parent, false);
            return new GuidePageHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull GuidePageHolder holder, int position) {
            ImageLoader.displayRes(holder.image, pageIds[position]);
            holder.itemView.setOnClickListener(view -> {
                if (pager != null) {
                    // The position is read at click time rather than captured at bind time,
                    // because recycled holders can be rebound to other positions. With three ids,
                    // taps on pages 0 and 1 advance and a tap on page 2 finishes the guide.
                    int position1 = holder.getBindingAdapterPosition();
                    if (position1 < getItemCount() - 1) {
                        pager.setCurrentItem(position1 + 1, true);

                    } else {
                        // The listener runs while the popup is still showing, just before it is
                        // dismissed.
                        if (dismissListener != null) {
                            dismissListener.onFinish();
                        }

                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null array means zero pages.
            return pageIds == null? 0 : pageIds.length;
        }

        public class GuidePageHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public GuidePageHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(IdRes.center_image);
            }
        }
    }

    /**
     * Animates the window's alpha linearly over 200 ms by rewriting its layout params on each
     * frame. A fadeIn of true dims the window from 1 to 0.5, and false brings it back from 0.5 to
     * 1.
     */
    public final void fadeWindow(final Window window, boolean fadeIn) {
        float start = fadeIn? 1F : 0.5F;
        float end = fadeIn? 0.5F : 1F;
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        LinearInterpolator interpolator = new LinearInterpolator();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (Float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });

        anim.setDuration(200);
        anim.setInterpolator(interpolator);
        anim.start();
    }
}
