package com.brasanor.mlapp.features.shared.emptystate;

import rx.Observable;

/**
 * Responsible for switch the sequence have a empty UI representation in the case of an empty
 * piped data. This is done smartly by verifying whether the OnNext method call provides data worth
 * to be displayed at the UI, through the {@link ContentInspector}.
 * If no element {@code T} has content, then it considers empty.
 * By default, the only invalid (and ignored) value is when it receives a {@code null} element.
 */
public class EmptyStateByVerifyingContent<T> implements Observable.Transformer<T, T> {

    public interface ContentInspector<T> {
        boolean shouldDisplayItem(T item);
    }

    private ContentInspector<T> inspector;
    private EmptyStatePresenter emptyStatePresenter;
    /**
     * A one-element array holding the flag read by {@link #assignEmptyness()}. Each subscription
     * made through call tracks its own flag, so reuses of this transformer start from no content.
     */
    private final boolean[] hasContent = new boolean[] { false };

    public EmptyStateByVerifyingContent(ContentInspector<T> inspector, EmptyStatePresenter emptyStatePresenter) {
        this.inspector = inspector;
        this.emptyStatePresenter = emptyStatePresenter;
    }

    public EmptyStateByVerifyingContent(EmptyStatePresenter emptyStatePresenter) {
        this.emptyStatePresenter = emptyStatePresenter;
        this.inspector = new DefaultContentInspector<>();
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        return Observable.defer(() -> {
            final boolean[] found = new boolean[] { false };
            return source
                    .doOnNext(t -> {
                        // Stops asking the inspector after the first qualifying item.
                        if (!found[0])
                            found[0] = inspector.shouldDisplayItem(t);
                    }).doOnCompleted(() -> applyEmptyness(found[0]));
        });
    }

    /**
     * Runs only on completion; an error leaves the empty state untouched.
     */
    final void assignEmptyness() {
        applyEmptyness(hasContent[0]);
    }

    private void applyEmptyness(boolean anyContent) {
        if (!anyContent)
            emptyStatePresenter.showEmptyState();
        else
            emptyStatePresenter.hideEmptyState();
    }

    private static class DefaultContentInspector<T> implements ContentInspector<T> {
        @Override
        public boolean shouldDisplayItem(T item) {
            // Only null items count as having no content.
            return item != null;
        }
    }
}
