/*
 * Merges several ascending lists into one new ascending list with a k-way merge. A priority queue
 * holds one HeadIterator per non-empty list, ordered by its look-ahead element. Each round takes
 * the smallest head, appends it and requeues the iterator if it has more, giving O(n log k) for n
 * elements over k lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public final class SortedMerger {
    @SafeVarargs
    public static<E extends Comparable<? super E>>List<E> mergeSorted(final List<? extends E>... iterables){
        final PriorityQueue<HeadIterator<E>> priorityQueue=new PriorityQueue<>();

        for(int i=0;i<iterables.length;i++){
            final List<? extends E> iterable=iterables[i];

            // Null and empty lists are skipped, so every queued iterator starts with a head.
            if(iterable==null||iterable.isEmpty()){
                continue;
            }

            priorityQueue.add(new HeadIterator<E>(iterable.iterator()));
        }

        final List<E> list=new ArrayList<>();

        while (!priorityQueue.isEmpty()){
            final HeadIterator<E> iterator=priorityQueue.remove();
            list.add(iterator.consumeHead());
            if(iterator.hasNext()){
                // Requeued only after consuming, because the queue does not reorder an element
                // whose head changed in place. Example: [1,4] and [2,3] yield 1, 2, 3, 4.
                priorityQueue.add(iterator);
            }
        }

        return list;
    }

    static final class  HeadIterator<E extends Comparable<? super E>> implements Iterator<E>,Comparable<HeadIterator<E>>{
        /**
         * Look-ahead element; null marks the end, so lists must not contain null elements.
         */
        E head;
        Iterator<? extends E> iterator;

        HeadIterator(Iterator<? extends E> iterator){
            this.iterator=iterator;
            if(iterator.hasNext()){
                head=iterator.next();
            }else{
                head=null;
            }
        }

        @Override
        public final boolean hasNext(){
            return  head!=null;
        }

        @Override
        public final E next(){
            return consumeHead();
        }

        public final E consumeHead(){
            final E result=head;
            if(iterator.hasNext()){
                head=iterator.next();
            }else{
                head=null;
            }
            return result;
        }

        @Override
        public final int compareTo(HeadIterator<E> o) {
            // exhausted iterators sort last
            if(this.head==null)return 1;
            final E otherHead=o.head;
            return this.head.compareTo(otherHead);
        }

        @Override
        public final void remove(){
            throw new UnsupportedOperationException();
        }
    }
}
