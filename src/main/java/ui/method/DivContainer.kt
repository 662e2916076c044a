/*
 * Container of DivContainerItem entries; with no equals override, it compares by reference.
 */
package ui.method

class DivContainer(
    private val items: List<DivContainerItem>
) : DivItemBase("container")
