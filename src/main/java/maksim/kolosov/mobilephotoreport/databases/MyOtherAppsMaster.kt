/*
 * Builds a fixed list of five promoted apps when constructed and hands out one of them at random.
 * Each entry pairs a name with a localized description from string resources, a store link and a
 * drawable resource id. collectMyOtherApps runs from init, so the list is full before
 * selectRandomApp can be called.
 */
package maksim.kolosov.mobilephotoreport.databases

import android.content.Context
import maksim.kolosov.mobilephotoreport.R
import maksim.kolosov.mobilephotoreport.models.MyOtherApp
import java.util.Random

class MyOtherAppsMaster(val context: Context) {
    /**
     * Filled only during init, and nothing removes entries.
     */
    private val myOtherApps = mutableListOf<MyOtherApp>()

    init {
        collectMyOtherApps()
    }

    /**
     * The apps are appended in a fixed order, which gives indices 0 to 4 for selectRandomApp.
     */
    private fun collectMyOtherApps() {
        val appDescription1 = context.getString(R.string.highlight_on_the_photo_app_statement)
        val packageWebLink1 = "https://play.google.com/store/apps/details?id=com.example.highlightonthephoto"
        val imageId1 = R.drawable.highlight_app

        val myNewApp1 = MyOtherApp("HighlightOnThePhoto", appDescription1, packageWebLink1, imageId1)

        myOtherApps.add(myNewApp1)

        val appDescription2 = context.getString(R.string.fishing_trips_app_statement)
        val packageWebLink2 = "https://play.google.com/store/apps/details?id=com.example.fishingtrips"
        val imageId2 = R.drawable.fishing_trips_app

        val myNewApp2 = MyOtherApp("FishingTrips", appDescription2, packageWebLink2, imageId2)

        myOtherApps.add(myNewApp2)

        val appDescription3 = context.getString(R.string.app_rounded_corners_statement)
        val packageWebLink3 = "https://play.google.com/store/apps/details?id=com.example.roundedcornersphoto"
        val imageId3 = R.drawable.rounded_corners_app

        val myNewApp3 = MyOtherApp("RoundingPictureCorners", appDescription3, packageWebLink3, imageId3)

        myOtherApps.add(myNewApp3)

        val appDescription4 = context.getString(R.string.app_advanced_photo_report_statement)
        val packageWebLink4 = "https://play.google.com/store/apps/details?id=com.example.photoreportspro"
        val imageId4 = R.drawable.reports_pro_app

        val myNewApp4 = MyOtherApp("PhotoReportsPro", appDescription4, packageWebLink4, imageId4)

        myOtherApps.add(myNewApp4)

        val appDescription5 = context.getString(R.string.one_of_the_best_chess_apps_exclamation)
        val packageWebLink5 = "https://play.google.com/store/apps/details?id=com.example.mobileappscatalog"
        val imageId5 = R.drawable.catalog_app

        val myNewApp5 = MyOtherApp("ChessAppsCatalog", appDescription5, packageWebLink5, imageId5)

        myOtherApps.add(myNewApp5)
    }

    /**
     * nextInt(count) returns an index from 0 to count minus 1. With five entries, each call
     * returns one of indices 0 to 4 with equal chance. A new Random is created on every call.
     */
    fun selectRandomApp(): MyOtherApp {
        val random = Random()

        val randomIndex = random.nextInt(myOtherApps.count())
        return myOtherApps[randomIndex]
    }
}
