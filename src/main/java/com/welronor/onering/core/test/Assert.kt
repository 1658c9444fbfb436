package com.welronor.onering.core.test

import kotlin.reflect.KClass
import kotlinx.coroutines.test.TestResult
import kotlinx.coroutines.test.runTest

/**
 * @param block The test to run. Returns a [Result] that is assumed to be [failing][Result.isFailure].
 * @param exceptionClass The type of exception expected on failure.
 * */
fun assertE2EFailure(
    block: suspend () -> Result<*>,
    exceptionClass: KClass<out Throwable>,
): TestResult = runTest {
    val result: Result<*> = block()

    // Kotlin's assert only checks when JVM assertions are enabled; otherwise these lines do
    // nothing.
    assert(result.isFailure)
    // isInstance returns false for null, so a successful result never matches.
    assert(exceptionClass.java.isInstance(result.exceptionOrNull()))
}

/**
 * @param block The test to run. Returns a [Result] that is assumed to be [failing][Result.isFailure].
 * @param exceptionClass The type of exception expected on failure.
 * @param postFailure Receives the exception of the failed [Result].
 * */
inline fun <reified T : Throwable> assertE2EFailure(
    noinline block: suspend () -> Result<*>,
    exceptionClass: KClass<T>,
    noinline postFailure: (T) -> Unit,
): TestResult = runTest {
    val result: Result<*> = block()

    assert(result.isFailure)
    val exception = result.exceptionOrNull()
    assert(exceptionClass.java.isInstance(exception))
    // The reified cast is checked: a null or wrongly typed exception throws here, even with
    // assertions disabled.
    postFailure(exception as T)
}

/**
 * Same as the overload taking the exception class, with the class taken from [T].
 * */
inline fun <reified T : Throwable> assertE2EFailure(
    noinline block: suspend () -> Result<*>,
    noinline postFailure: (T) -> Unit,
): TestResult = assertE2EFailure(block, T::class, postFailure)

/**
 * @param block The test to run. Returns a [Result] that is assumed to be [successful][Result.isSuccess].
 * */
fun assertE2ESuccess(
    block: suspend () -> Result<*>,
): TestResult = runTest {
    val result: Result<*> = block()

    // The message is built only on failure and carries the exception's text.
    assert(result.isSuccess) { result.exceptionOrNull().toString() }
}

/**
 * @param block The test to run. Returns a [Result] that is assumed to be [successful][Result.isSuccess], containing
 * the value to be checked.
 * @param postSuccess Receives the value of the successful [Result].
 * */
inline fun <reified T> assertE2ESuccess(
    noinline block: suspend () -> Result<*>,
    noinline postSuccess: (T) -> Unit,
): TestResult = runTest {
    val result: Result<*> = block()

    assert(result.isSuccess)
    // getOrThrow rethrows a failure's exception, and the reified cast throws ClassCastException
    // when the value isn't a T.
    val actualSuccess = result.getOrThrow() as T
    postSuccess(actualSuccess)
}
