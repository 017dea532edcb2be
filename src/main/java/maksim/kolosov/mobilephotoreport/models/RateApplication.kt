/*
 * Mutable pair: a rating-performed flag and a reminder time in milliseconds.
 */
package maksim.kolosov.mobilephotoreport.models

data class RateApplication(var mRatePerformed: Boolean,
                           var mTimeToRemindInMillis: Long)
