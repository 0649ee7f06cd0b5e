/*
 * Splits two groups' id sets into three disjoint sets (ids only in the first group, only in the
 * second, and in both), then counts network edges by which of these sets each endpoint falls in.
 * The constructor builds the sets, recordInteractions is called once per edge to update the
 * counters, and toString emits the totals as one tab-separated row.
 */
package org.midaza;

import java.util.Set;

import org.midaza.util.StringUtil;

public class CrosstalkPair
{
    /**
     * Defaults to false and is only printed as T or F, so counting is the same for directed and
     * undirected networks.
     */
    protected boolean _isDirected;
    
    //sample groups
    protected String _s1Id;
    protected String _s2Id;
    
    //trait:gene pairs associated with network:
    protected String _netId;
    
    protected String _projectIds;
    
    
    /**
     * Cross-set counters are kept per ordered pair: _nAB counts edges from an id in _setA to one
     * in _setB, and _nBA counts the reverse.
     */
    protected int _nAB;
    protected int _nBA;
    
    protected int _nAC;
    protected int _nCA;
    
    protected int _nBC;
    protected int _nCB;
    
    protected int _nA;
    protected int _nB;
    protected int _nC;
    
    protected Set<String> _setC; //tw-gene genes in network and shared between sample groups
    protected Set<String> _setA; //tw-gene genes in network and exclusive to only set 1
    protected Set<String> _setB; //tw-gene genes in network and exclusive to only set 2
    
    public CrosstalkPair(String projectIds, String s1Id, String s2Id, Set<String> s1, Set<String> s2)
    {
        _s1Id = s1Id;
        _s2Id = s2Id;
        _netId = "";
        _projectIds = projectIds;
        
        _nAB = 0; _nBA =0;
        _nAC = 0; _nCA = 0;
        _nBC = 0; _nCB = 0;
        _nA = 0;
        _nB = 0;
        _nC = 0;
        
        // The three sets are disjoint, so an id matches at most one of them. Example: s1={x,y},
        // s2={y,z} gives C={y}, A={x}, B={z}.
        _setC = StringUtil.intersection(s1, s2);
        _setA = StringUtil.difference(s1, s2);
        _setB = StringUtil.difference(s2, s1);        
    }
    
    public void recordInteractions(String id1, String id2)
    {
        boolean id1InA = _setA.contains(id1);
        boolean id2InA = _setA.contains(id2);
        boolean id1InB = _setB.contains(id1);
        boolean id2InB = _setB.contains(id2);
        boolean id1InC = _setC.contains(id1);
        boolean id2InC = _setC.contains(id2);        
        
        // An edge with either endpoint in none of the sets changes no counter. With the example
        // sets, (x,z) adds to _nAB, (z,x) adds to _nBA, and (y,y) adds to _nC.
        if(id1InA)
        {
            if(id2InA)      ++_nA; //both ends inside the same set
            else if(id2InB) ++_nAB; 
            else if(id2InC) ++_nAC;
        }
        else if(id1InB)
        {
            if(id2InA)      ++_nBA;
            else if(id2InB) ++_nB;
            else if(id2InC) ++_nBC;
        }
        else if(id1InC)
        {
            if(id2InA)      ++_nCA;
            else if(id2InB) ++_nCB;
            else if(id2InC) ++_nC;
        }
    }
    
    public void setDirected(boolean isDirected)
    {
        _isDirected = isDirected;
    }
    
    public void setNetworkId(String networkId)
    {
        _netId = networkId;
    }
    
    @Override
    public String toString()
    {
        String dirStr = "F";
        if(_isDirected)
        {
            dirStr = "T";
        }
        // The column order must match whatever reads this row. The network id stays empty and the
        // flag stays F until the setters are called.
        return _projectIds + "\t" + 
                _s1Id + "\t" + _s2Id + "\t" +
                _netId + "\t" + dirStr + "\t" + 
                _nAB + "\t" + _nBA + "\t" + 
                _nAC + "\t" + _nCA + "\t" +
                _nBC + "\t" + _nCB + "\t" +
                _nA + "\t" + _nB + "\t" + _nC + "\t" +                
                _setA.size() + "\t" + _setB.size() + "\t" + _setC.size();
    }
    
}
