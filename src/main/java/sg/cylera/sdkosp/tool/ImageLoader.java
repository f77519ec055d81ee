/*
 * Starts a Glide load of a URL, using a grey colour as both placeholder and error image; the
 * caller still picks the target on the returned builder.
 */
package sg.cylera.sdkosp.tool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;

public class ImageLoader {
    public static RequestBuilder loadImage(String url) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.color.cylera_greyish).error(R.color.cylera_greyish);
        return Glide.with(CyleraSDK.getContext()).load(url).apply(requestOptions);
    }
}
