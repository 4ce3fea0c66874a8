/*
 * Keeps a circular doubly linked ring of nodes behind a sentinel head, plus a HashMap from key to
 * node, and prints the ring in link order.
 */
package collect.multimap

import java.util.ArrayList
import java.util.HashMap

class LinkedMultimap<K, V> {
    class Node<K, V>(val key: K?) {
        var items: ArrayList<V>? = null
        var prev = this
        var next = this
    }

    // Sentinel node of the circular list
    val head = Node<K, V>(null)
    val index = HashMap<K, Node<K, V>>()

    /**
     * Walks from head.next until it comes back to head, counting a null item list as 0; nodes a (2
     * items) and b (null) give LinkedMultimap( {a:2}, {b:0} ).
     */
    override fun toString(): String {
        val builder = StringBuilder("LinkedMultimap( ")
        var node = head.next
        while (node !== head) {
            builder.append('{')
            builder.append(node.key)
            builder.append(':')
            builder.append(node.items?.size ?: 0)
            builder.append('}')
            node = node.next
            if (node !== head) builder.append(", ")
        }
        builder.append(" )")
        return builder.toString()
    }

}
