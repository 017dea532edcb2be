package maksim.kolosov.mobilephotoreport.viewmodels

// It executes 3 seconds.
internal suspend fun testSuspendMethod2Delay() {
    // Shorter than testSuspendMethod1Delay for comparing overlapping calls.
    kotlinx.coroutines.delay(3_000)  // 3 seconds delay.
}
