package maksim.kolosov.mobilephotoreport.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

// Open the link in the app that handles it: the browser, or the store app for a store link.
fun openLink(context: Context, url: String) {
    // This throws ActivityNotFoundException if no installed app handles the link.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
