/*
 * Holds the state of a suspended emit call on BookNamesCollector so that it can resume. The object
 * wraps the caller's completion, and invokeSuspend saves the incoming result, flags label and
 * re-enters emit with itself as the continuation.
 */
package app.reading.chapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation of the suspending emit of the mapped book names flow. */
@DebugMetadata(c = "com.norveza.biblenivbible.reading.chapter.ChapterListInteractor$bookNames$$inlined$map$1$2", f = "ChapterListInteractor.kt", l = {139,
        139}, m = "emit")
public final class BookNamesContinuation extends ContinuationImpl {
  public Object result;

  public Object L$0;

  public Object L$1;

  public Object L$3;

  public Object L$4;

  public Object L$5;

  public Object L$6;

  public Object L$7;

  public Object L$8;

  public Object L$9;

  public Object L$10;

  public Object L$11;

  public int label;

  public final BookNamesCollector $this_unsafeFlow;

  public BookNamesContinuation(BookNamesCollector bookNamesCollector, Continuation<Object> $completion) {
    super($completion);
    this.$this_unsafeFlow = bookNamesCollector;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // OR-ing in Integer.MIN_VALUE sets only the top bit of label and keeps its lower bits, so the
    // re-entered emit sees both the flag and the earlier state.
    this.label |= Integer.MIN_VALUE;
    return $this_unsafeFlow.emit(null, this);
  }
}
