/*
 * Set operations that each build and return a new HashSet rather than changing their arguments.
 * intersection and difference copy the first set, then keep or remove the members of the second
 * set.
 */
package org.midaza.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class StringUtil
{
    //disable constructor
    private StringUtil()
    {
    }    
     
    public static Set<String> intersection(Set<String> set1, Set<String> set2)
    {
        Set<String> intersect = deepCopy(set1);
        intersect.retainAll(set2);
        return intersect;
    }
    
    public static Set<String> difference(Set<String> set1, Set<String> set2)
    {
        Set<String> diff = deepCopy(set1);
        diff.removeAll(set2);
        return diff;
    }
    
    /**
     * The copy adds the same String references to a new HashSet, so element order is not
     * preserved.
     */
    public static Set<String> deepCopy(Set<String> set)
    {
        Set<String> newSet = new HashSet<String>();
        Iterator<String> it = set.iterator();
        
        String element;
        while(it.hasNext())
        {
            element = it.next();
            newSet.add(element);
        }
        
        return newSet;
    }
}
