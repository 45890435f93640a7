package unnamed

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.melnetro.life.ui.page.tool.defaultCropOptions
import com.yalantis.ucrop.UCrop

/** Crops the picked picture with uCrop (square by default); the picker reads the result for requestCode. */
class ImageCropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val crop = UCrop.of(srcUri, destinationUri)
        defaultCropOptions()?.let { crop.withOptions(it) }
        fragment.startActivityForResult(crop.getIntent(fragment.requireActivity()), requestCode)
    }
}
