package maksim.kolosov.mobilephotoreport.viewmodels

// Suspend methods for testing

// It executes 10 seconds.
internal suspend fun testSuspendMethod1Delay() {
    // Suspends without blocking the thread, so cancellation ends it early.
    kotlinx.coroutines.delay(10_000)  // 10 seconds delay.
}
