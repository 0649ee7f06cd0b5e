/*
 * Computes per-pair edge counts for a network and writes them out. process first loads the pair
 * definitions into _cpTests, then streams the network file, then writes one row per pair.
 * setNetworkId, setDirected and recordInteractions each pass their value to every loaded pair, so
 * the pairs must be loaded before the network is read.
 */
package org.midaza;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import timber.log.Timber;

public class CrosstalkStatistics
{
    List<CrosstalkPair> _cpTests;
    
    public CrosstalkStatistics()
    {
        _cpTests = new ArrayList<CrosstalkPair>();
    }
    
    /**
     * Must run after initCrosstalkPairs, since the id, flag and edges are pushed only to pairs
     * already loaded. An IOException is logged and rethrown as an IllegalStateException.
     */
    public void checkNetwork(BufferedReader netBufferedReader)
    {
        try
        {
            String line = "";
            String[] interactions;
            boolean isDirected;
            
            //get network id
            line = netBufferedReader.readLine();
            // An empty network file is rejected. A file with only the id line is accepted, leaving
            // every pair with flag F and all counts at zero.
            if(line == null)
            {
                throw new IllegalArgumentException("CrosstalkStatistics::checkNetwork input file should not be empty!");
            }
            
            line = line.trim();
            setNetworkId(line);
            
            //get network directedness - TRUE (directed) or FALSE (undirected)
            line = netBufferedReader.readLine();
            if(line != null)
            {
                line = line.trim();
                // The flag is case-sensitive and must be exactly TRUE or FALSE after trimming.
                if(line.equals("TRUE"))
                {
                    isDirected = true;
                }
                else if(line.equals("FALSE"))
                {
                    isDirected = false;
                }   
                else
                {
                    throw new IllegalArgumentException("CrosstalkStatistics::checkNetwork line \"" + line +
                            "\" in network file malformed - directness flag (\"TRUE\" or \"FALSE\") expected!");
                }
                
                setDirected(isDirected);
                
                //init network
                line = netBufferedReader.readLine();
                while(line != null)
                {
                    line = line.trim();
                    if(line.length() != 0)
                    {    
                        // The line is split on single spaces, so a double space gives an empty
                        // token and fails the count check. The middle token is ignored: the line
                        // "g1 pp g2" records the edge (g1, g2).
                        interactions = line.split(" ");
                        if(interactions.length != 3)
                        {
                            throw new IllegalArgumentException("CrosstalkStatistics::checkNetwork Line \"" + line + "\" in network file malformed");
                        }
                        
                        //record the interaction in all crosstalk pairs
                        recordInteractions(interactions[0], interactions[2]);
                    }
                    
                    line = netBufferedReader.readLine();
                }  
            }
        } 
        catch (IOException e)
        {
            Timber.e(e, "CrosstalkStatistics::checkNetwork IOException");
            throw new IllegalStateException("CrosstalkStatistics::checkNetwork IOException", e);
        }
    }
    
    /**
     * Each non-blank line needs exactly five tab-separated fields: projectIds, first group id,
     * second group id, then two comma-separated id lists. The first malformed line aborts loading,
     * and pairs read before it stay in _cpTests.
     */
    public void initCrosstalkPairs(BufferedReader cpBufferedReader)
    {
        try
        {
            String[] psPairs;
            String projectIds;
            String s1Id;
            String s2Id;
            Set<String> s1Set;
            Set<String> s2Set;
            
            String line = cpBufferedReader.readLine();
            while(line != null)
            {
                line = line.trim();

                if(line.length() != 0)
                {
                    psPairs = line.split("\t");
                    if(psPairs.length != 5)
                    {
                        throw new IllegalArgumentException("CrosstalkStatistics::initCrosstalkPairs Line \"" + line + "\" in input CrosstalkPairs file malformed");
                    }      
                    
                    projectIds = psPairs[0];
                    s1Id = psPairs[1];
                    s2Id = psPairs[2];
                    // Repeated ids in a list collapse in the set. Example: the lists "a,b" and
                    // "b,c" give the pair A={a}, B={c}, C={b}.
                    s1Set = new HashSet<String>(Arrays.asList(psPairs[3].split(",")));
                    s2Set = new HashSet<String>(Arrays.asList(psPairs[4].split(",")));
                                        
                    _cpTests.add(new CrosstalkPair(projectIds, s1Id, s2Id, s1Set, s2Set));
                }
                
                line = cpBufferedReader.readLine();
            }   
        } 
        catch (IOException e)
        {
            Timber.e(e, "CrosstalkStatistics::initCrosstalkPairs IOException");
            throw new IllegalStateException("CrosstalkStatistics::initCrosstalkPairs IOException", e);
        }
    }
    
    public void setDirected(boolean isDirected)
    {
        for(CrosstalkPair cp : _cpTests)
        {
            cp.setDirected(isDirected);
        }
    }
    
    public void setNetworkId(String networkId)
    {
        for(CrosstalkPair cp : _cpTests)
        {
            cp.setNetworkId(networkId);
        }
    }
    
    public void recordInteractions(String id1, String id2)
    {
        for(CrosstalkPair cp : _cpTests)
        {
            cp.recordInteractions(id1, id2);
        }
    }
    
    @Override
    public String toString()
    {
        // Every row ends with a newline. An empty pair list yields an empty string, so the output
        // file is written with no rows.
        String outStr = "";
        for(CrosstalkPair cp : _cpTests)
        {
            outStr += cp.toString();
            outStr += "\n";
        }
        return outStr;
    }

    public static void process(File netPath, File testPath, File outPath) throws IOException {
        Writer writer = null;
        BufferedReader cpBufferedReader = null;
        BufferedReader netBufferedReader = null;
        try
        {
            // A path ending in .gz is read through a gzip stream. Both inputs are decoded as
            // UTF-8.
            CrosstalkStatistics cts = new CrosstalkStatistics();

            //initialize crosstalk pair test list
            if (testPath.getName().endsWith(".gz")) {
                cpBufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(testPath)), "UTF-8"));
            } else {
                cpBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(testPath), "UTF-8"));
            }

            cts.initCrosstalkPairs(cpBufferedReader);

            //check network: id line, directedness flag, then interaction lines
            if (netPath.getName().endsWith(".gz")) {
                netBufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(netPath)), "UTF-8"));
            } else {
                netBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(netPath), "UTF-8"));
            }

            cts.checkNetwork(netBufferedReader);

            //print output
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(outPath), "UTF-8"));
            writer.write(cts.toString());
        }
        catch (Exception ex)
        {
            Timber.e(ex, "Error reading files, CrosstalkPairs file: %s, Network file: %s", testPath, netPath);
            // Because ex is effectively final, Java's precise rethrow lets this satisfy the throws
            // IOException clause. The caller still gets the original exception after it has been
            // logged with both paths.
            throw ex;
        }
        finally
        {
            // The writer is closed first. Closing the BufferedWriter flushes it, and only then
            // does the output reach the file.
            if (writer != null) {
                writer.close();
            }
            if (cpBufferedReader != null) {
                cpBufferedReader.close();
            }
            if (netBufferedReader != null) {
                netBufferedReader.close();
            }
        }
    }

}
