package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.melnetro.life.ui.page.tool.defaultCropOptions
import com.yalantis.ucrop.UCrop

/**
 * Crops the picked picture in uCrop's crop screen (square by default); the picker reads the result
 * for requestCode. The screen is named rather than referenced: uCrop 2.2.0 builds it on the
 * support library, whose classes this app does not carry.
 */
class ImageCropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val extras = Bundle().apply {
            putParcelable(UCrop.EXTRA_INPUT_URI, srcUri)
            putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri)
            defaultCropOptions()?.let { putAll(it.optionBundle) }
        }
        val intent = Intent().setClassName(fragment.requireActivity(), "com.yalantis.ucrop.UCropActivity")
        fragment.startActivityForResult(intent.putExtras(extras), requestCode)
    }
}
