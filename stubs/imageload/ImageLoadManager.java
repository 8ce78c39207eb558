package imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.beldavex.sam.utils.ImageLoader;

import imagecache.DiskCachePolicy;

/**
 * Stand-in for the relocated Glide request builder (not served), members under the names the app
 * calls: into() shows the placeholder (the error picture for an empty URL) and hands the URL on to
 * the app's ImageLoader. Cache policy, priority and animation are accepted and not used.
 */
public class ImageLoadManager {

    private String url;
    private int placeholder;
    private int error;

    public static ImageLoadManager with(Context context) {
        return new ImageLoadManager();
    }

    public ImageLoadManager load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoadManager diskCacheStrategy(DiskCachePolicy policy) {
        return this;
    }

    public ImageLoadManager placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public ImageLoadManager error(int resId) {
        error = resId;
        return this;
    }

    public ImageLoadManager priority(LoadPriority priority) {
        return this;
    }

    public ImageLoadManager dontAnimate() {
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(TextUtils.isEmpty(url) ? error : placeholder);
        ImageLoader.load(url, view);
    }
}
