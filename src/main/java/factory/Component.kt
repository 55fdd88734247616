/* A component that a ComponentFactory makes arrays of. */
package factory

interface Component
