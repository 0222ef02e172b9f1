/*
 * Guava future of ResponseData, completed directly by setResult or by following another future
 * through setFuture; the first completion wins.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class ResultSink extends AbstractFuture<ResponseData> {
    @Override
    public boolean setFuture(ListenableFuture<? extends ResponseData> future) {
        return super.setFuture(future);
    }

    public boolean setResult(ResponseData result) {
        return set(result);
    }
}
