/*
 * A headless fragment carries the pick: pick adds it with commitNow, and its onCreate launches an
 * ACTION_GET_CONTENT image picker. onActivityResult copies the chosen content to a cache file and
 * uploads it as a multipart part named file. The listener hears onPicked with the local path
 * before the upload starts, then onUploaded with the server's answer and that same path. The
 * fragment removes itself after every result.
 */
package common.photo.picker.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.ToastUtils;
import com.torrino.zhuanzhuan.http.HttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// picks an image with the system picker, copies it to the cache and uploads it
public class PhotoPicker {

    public interface PickListener {
        void onPicked(String localUrl);

        void onUploaded(String picUrl, String originUrl);
    }

    /**
     * The activity has to be a FragmentActivity. commitNow attaches the fragment at once, so its
     * onCreate has started the picker before pick returns.
     */
    public static void pick(Activity activity, PickListener listener) {
        PickFragment fragment = new PickFragment();
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "photo_picker").commitNow();
    }

    public static class PickFragment extends Fragment {
        PickListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the listener field across a configuration change while
            // the picker is open.
            setRetainInstance(true);
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick, or a result without a URI, skips both copy and upload.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                // The millisecond timestamp gives each pick its own cache file name.
                File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                try {
                    copy(data.getData(), file);
                    upload(file);
                } catch (Exception e) {
                    ToastUtils.show("读取图片失败");
                }
            }
            // Removal allows state loss because the result can arrive after the activity has saved
            // its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private void copy(Uri uri, File file) throws IOException {
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }

        private void upload(File file) {
            final String localPath = file.getAbsolutePath();
            listener.onPicked(localPath);
            // the activity owns the request: this fragment is removed right away
            FragmentActivity activity = requireActivity();
            RetrofitManager.getInstance().create(HttpService.class)
                    .uploadPic(MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file)))
                    .compose(new HttpTransformer<Root<String>>(activity))
                    .subscribe(new HttpObserver<String>(activity) {
                        @Override
                        public void onSuccess(Root<String> root) {
                            listener.onUploaded(root.getData(), localPath);
                        }
                    });
        }
    }
}
